/*
 * Dialog whose show, dismiss and cancel listener setters pass the platform a wrapper holding only
 * a weak reference to the given listener. The dialog therefore never keeps a listener, or an
 * object it captures such as an enclosing activity, reachable by itself. The caller must hold a
 * strong reference to the listener elsewhere. Otherwise it may be collected and its callback
 * silently skipped.
 */
package com.peltero.library.ui.leak;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class AvoidLeakDialog extends Dialog {


    public AvoidLeakDialog(Context context) {
        super(context);
    }

    public AvoidLeakDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AvoidLeakDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // A null listener is still wrapped, so the platform stores a non-null wrapper that does
        // nothing when fired.
        super.setOnDismissListener(new WrappedDismissDialogListener(listener));
    }

    @Override
    public void setOnShowListener(OnShowListener listener) {
        super.setOnShowListener(new WrappedShowListener(listener));
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(new WrappedCancelListener(listener));
    }


    /***
     * A wrapper for OnShowListener which can avoid leaking the enclosing
     * class.
     *
     */
    private static class WrappedShowListener implements
            DialogInterface.OnShowListener {

        /**
         * Only strong path to the listener is the caller's own; once that goes, get returns null.
         */
        private WeakReference<OnShowListener> weakRef;

        WrappedShowListener(OnShowListener baseListener) {
            weakRef = new WeakReference<OnShowListener>(baseListener);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            OnShowListener listener;
            // Reads the reference once into a local so the listener cannot be collected between
            // the null check and the call.
            if (null != (listener = weakRef.get())) {
                listener.onShow(dialog);
            }
        }
    }

    /**
     * Same weak-reference forwarding as the show wrapper, for dismiss events.
     */
    private static class WrappedDismissDialogListener implements
            DialogInterface.OnDismissListener {

        private WeakReference<OnDismissListener> weakRef;

        WrappedDismissDialogListener(OnDismissListener baseListener) {
            weakRef = new WeakReference<OnDismissListener>(baseListener);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            OnDismissListener listener;
            // A collected listener is skipped without error.
            if (null != (listener = weakRef.get())) {
                listener.onDismiss(dialog);
            }
        }

    }

    /**
     * Same weak-reference forwarding, for cancel events.
     */
    private static class WrappedCancelListener implements
            DialogInterface.OnCancelListener {

        private WeakReference<OnCancelListener> weakRef;

        WrappedCancelListener(OnCancelListener baseListener) {
            weakRef = new WeakReference<OnCancelListener>(baseListener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            OnCancelListener listener;
            // Skips the call when the listener has been collected or was null.
            if (null != (listener = weakRef.get())) {
                listener.onCancel(dialog);
            }
        }

    }

}
