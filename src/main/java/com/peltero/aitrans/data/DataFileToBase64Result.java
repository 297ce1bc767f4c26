package com.peltero.aitrans.data;

/**
 * The result of reading a picked file: resultCode 0 on success, else 1 too large, 2 unreadable,
 * 3 unsupported type.
 */
public class DataFileToBase64Result {
    public int resultCode;
    public String fileName;
    public String base64String;

    public DataFileToBase64Result(int resultCode) {
        this.resultCode = resultCode;
    }

    public DataFileToBase64Result(int resultCode, String fileName, String base64String) {
        this.resultCode = resultCode;
        this.fileName = fileName;
        this.base64String = base64String;
    }
}
