/*
 * Reports errors to the crash SDK as custom logs, and usage events to the analytics SDK. Both are
 * gated by LibraryInit.UM_ENABLE.
 */
package com.peltero.library.util;

import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;
import com.peltero.library.LibraryInit;

import java.util.HashMap;
import java.util.Map;

public class ErrorReportUtil {


    public static String TYPE_NAV = "nav";
    public static String TYPE_HM = "hm";

    public static void reportError(String desc, Throwable throwable) {
        // When disabled, the report is dropped with no fallback.
        if (LibraryInit.UM_ENABLE) {
            UMCrash.generateCustomLog(throwable, desc);
        }
    }

    public static void reportError(Throwable throwable) {
        // The one-argument variants return early if the library has not been initialised.
        if (LibraryInit.getInstance() == null) {
            return;
        }
        reportError("UmengException", throwable);
    }

    public static void reportError(String desc) {
        if (LibraryInit.getInstance() == null) {
            return;
        }
        // Wraps the text in a new Exception so the log carries a stack trace from this call site.
        reportError(desc, new Exception(desc));
    }



    public static void umengEvent(String eventId, String name, String type){
        if (LibraryInit.UM_ENABLE) {
            // Each event carries a single attribute, name mapped to type.
            Map<String, String> map = new HashMap<>();
            map.put(name, type);
            MobclickAgent.onEvent(LibraryInit.getInstance().getApplicationContext(), eventId, map);
        }
    }


}
