package com.peltero.aitrans.data;

/**
 * A language code (zh, en) and the name shown for it.
 */
public class DataLanguage {
    public String language;
    public String nickName;

    public DataLanguage(String language, String nickName) {
        this.language = language;
        this.nickName = nickName;
    }
}
