/*
 * Wraps a plain dialog as a reference-counted loading indicator: each show() adds one to the count
 * and opens the window if it is not open, and each dismiss() takes one away, closing the window
 * only when the count reaches zero. Both paths skip the window call and report an error when the
 * owner activity is finishing or destroyed. They also report and swallow exceptions from the
 * framework show and dismiss. Back presses and touches are consumed, so the user cannot close it.
 */
package com.peltero.aitrans.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.peltero.aitrans.R;
import com.peltero.library.util.ErrorReportUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class LoadingDialog extends Dialog {
    // Counts nested show() calls; the dialog only closes on the matching last dismiss().
    private AtomicInteger showCount = new AtomicInteger(0);
    private TextView tv_text;

    public LoadingDialog(@NonNull Context context) {
        this(context, null);
    }

    public LoadingDialog(@NonNull Context context, String text) {
        super(context);
        // getContext() is a theme wrapper, so show() and dismiss() check the owner activity.
        if (context instanceof FragmentActivity) {
            setOwnerActivity((FragmentActivity) context);
        }
        if (getWindow() == null) {
            return;
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_loadding);
        tv_text = findViewById(R.id.tv_text);
        if (text != null) {
            tv_text.setText(text);
        }
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setMessage(String text) {
        tv_text.setText(text);
        return this;
    }

    @Override
    public void show() {
        if (getContext() == null) {
            return;
        }
        if (getOwnerActivity() instanceof FragmentActivity) {
            if (getOwnerActivity().isFinishing() || getOwnerActivity().isDestroyed()) {
                ErrorReportUtil.reportError("LoadingDialog 不能显示，activity已销毁");
                return;
            }
        }
        if (!isShowing()) {
            try {
                super.show();
            } catch (Exception e) {
                ErrorReportUtil.reportError("LoadingDialog show()" + e.getMessage());
            }
        }
        // A dismiss() with no matching show() drives the count below zero, and resetting it here
        // lets the next show() start the count at one.
        if (showCount.get() < 0) {
            showCount.set(0);
        }
        showCount.incrementAndGet();
    }

    @Override
    public void dismiss() {
        int count = showCount.decrementAndGet();
        // Example: two show() calls put the count at 2. The first dismiss() leaves 1 and returns
        // here, and the second reaches 0 and closes the window.
        if (count > 0) {
            return;
        }
        if (getOwnerActivity() instanceof FragmentActivity) {
            if (getOwnerActivity().isFinishing() || getOwnerActivity().isDestroyed()) {
                ErrorReportUtil.reportError("LoadingDialog 不能dismiss，activity已销毁");
                return;
            }
        }
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                ErrorReportUtil.reportError("LoadingDialog dismiss()" + e.getMessage());
            }
        }
    }

    /**
     * Left empty so the back key cannot close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning true consumes every touch, so none reaches the dialog's default handling.
        return true;
    }
}
