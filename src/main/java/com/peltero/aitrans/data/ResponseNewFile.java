package com.peltero.aitrans.data;

/**
 * The new_file reply: the task the server created, in the form of a file_list entry.
 */
public class ResponseNewFile {
    public Data data;

    public static class Data extends ResponseDocList.DocInfo {
        public ResponseDocList.DocInfo getDocInfo() {
            return this;
        }
    }
}
