/*
 * Picks a mipmap icon for a language code, defaulting to the launcher icon.
 */
package com.peltero.aitrans;

public class IconConstant {

    public static int getLanguageDrawRes(String language) {
        // Matching is case-sensitive, and a null language throws NullPointerException.
        switch (language) {
            case "en":
                return R.mipmap.ic_en;
            case "zh":
                return R.mipmap.ic_zh;

            default:
                return R.mipmap.ic_launcher;
        }
    }

}
