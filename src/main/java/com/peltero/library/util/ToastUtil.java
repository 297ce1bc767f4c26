/*
 * Shows short toasts, letting callers pass whatever context they hold, even none.
 */
package com.peltero.library.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * A null context shows nothing.
     */
    public static void toast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
