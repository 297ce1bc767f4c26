package com.peltero.aitrans.data;

/**
 * The new_file reply: the task the server created.
 */
public class ResponseNewFile {
    public Data data;

    public static class Data {
        public String task_id;
        public String name;
        public String name_type;
        public String from;
        public String to;
        public String status;

        public ResponseDocList.DocInfo getDocInfo() {
            ResponseDocList.DocInfo docInfo = new ResponseDocList.DocInfo();
            docInfo.task_id = task_id;
            docInfo.name = name;
            docInfo.name_type = name_type;
            docInfo.from = from;
            docInfo.to = to;
            docInfo.status = status;
            return docInfo;
        }
    }
}
