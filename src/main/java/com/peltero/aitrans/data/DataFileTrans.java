package com.peltero.aitrans.data;

/**
 * The new_file request body; Gson sends every field under its own name. from and to start empty,
 * not null, since IconConstant switches on them.
 */
public class DataFileTrans {
    public String file_name;
    public String content_Base64;
    public String from = "";
    public String to = "";
    public String open_id;

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setContent_Base64(String content_Base64) {
        this.content_Base64 = content_Base64;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getContent_Base64() {
        return content_Base64;
    }

    /**
     * The text after the last dot of file_name, "" when there is none.
     */
    public String getFileType() {
        if (file_name == null) return "";
        int n = file_name.lastIndexOf('.');
        return n < 0 ? "" : file_name.substring(n + 1);
    }

    public void exchangeLanguage() {
        String from = this.from;
        this.from = to;
        this.to = from;
    }
}
