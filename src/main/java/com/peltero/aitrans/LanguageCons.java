/*
 * Turns zh and en codes into Chinese display names and joins a pair as "from>to".
 */
package com.peltero.aitrans;

public class LanguageCons {
    public static final String LANGUAGE_ZH = "zh";
    public static final String LANGUAGE_EN = "en";

    public static String getLanguageFromTo(String from, String to) {
        return getLanguageNickname(from) + ">" + getLanguageNickname(to);
    }

    public static String getLanguageNickname(String language) {
        if (LANGUAGE_ZH.equalsIgnoreCase(language)) {
            return "中文";
        } else if (LANGUAGE_EN.equalsIgnoreCase(language)) {
            return "英文";
        }
        // Any other code, including null, gives an empty name, so an unknown pair yields just ">".
        return "";
    }
}
