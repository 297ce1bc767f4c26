/*
 * Gathers the non-empty text of every visible TextView on screen, for tests to search, by walking
 * view trees depth first. texts first reads the windows of showing dialogs held by a
 * FragmentActivity's support fragment manager, then the activity's own window, so dialog texts
 * come before page texts in the list. joined puts the same texts into one string separated by
 * newlines.
 */
package com.peltero.aitrans;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** The texts shown by an activity and the dialog fragments it holds. */
public class Screen {
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            // Only fragments of this manager are visited, not those in child fragment managers; a
            // DialogFragment whose dialog is null or not showing adds nothing.
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (dialog != null && dialog.isShowing()) {
                    collect(dialog.getWindow().getDecorView(), texts);
                }
            }
        }
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    public static String joined(Activity activity) {
        return String.join("\n", texts(activity));
    }

    private static void collect(View view, List<String> texts) {
        // An INVISIBLE or GONE view is skipped together with all its descendants, so hidden pages
        // add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too; views with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
