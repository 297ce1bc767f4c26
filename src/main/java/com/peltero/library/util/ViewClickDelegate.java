/*
 * Click listener base that passes each click through the static vibrator hook with the view's
 * context, then hands the view to vibratorClick.
 */
package com.peltero.library.util;

import android.content.Context;
import android.view.View;

public abstract class ViewClickDelegate implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        ViewClickDelegate.vibrator(context);
        vibratorClick(view);
    }

    public static void vibrator(Context context) {

    }

    public abstract void vibratorClick(View v);
}
