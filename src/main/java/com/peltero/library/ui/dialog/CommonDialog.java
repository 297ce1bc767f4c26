/*
 * Shows a frameless dialog that the back key and outside taps cannot close, with an optional
 * title, content text and one of two button sets: close plus confirm, or a single acknowledge
 * button. showDialog creates the fragment and stores the text, listeners and mode in fields
 * through setData before show. onCreateView later reads those fields to fill and wire the layout.
 * Each button runs its listener at most once, clears it, then dismisses, and onDestroy drops both
 * listeners.
 */
package com.peltero.library.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltero.library.R;
import com.peltero.library.ui.BaseDialogFragment;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.StringUtil;

public class CommonDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Any exception from building or showing the fragment is logged and swallowed, so the caller
     * gets neither a dialog nor an error.
     */
    public static void showDialog(FragmentActivity activity, String title, CharSequence content,
                                  final View.OnClickListener ok, final View.OnClickListener cancel,boolean isIKnown) {
        try {
            CommonDialog dialog = new CommonDialog();
            dialog.setData(title,content,cancel,ok,isIKnown);
            dialog.show(activity.getSupportFragmentManager(), "CommonDialog");
        } catch (Exception e) {
            DebugLogUtil.e(e);
        }
    }

    /**
     * Defaults to the two-button mode.
     */
    public static void showDialog(FragmentActivity activity, String title, CharSequence content,
                                  View.OnClickListener ok, View.OnClickListener cancel){
        showDialog(activity, title, content, ok, cancel, false);
    }
    private CharSequence content;
    private String title;
    /**
     * When true, only the i_known button is shown and it calls ok, so cancel is never called in
     * that mode.
     */
    private boolean isIKnown;
    private View.OnClickListener ok;
    private View.OnClickListener cancel;

    private void setData(String title, CharSequence content, View.OnClickListener cancel, View.OnClickListener ok,boolean isIKnown){
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.ok = ok;
        this.isIKnown = isIKnown;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the platform dialog frame, and setCancelable(false) leaves the
        // buttons as the only way to dismiss.
        setStyle(STYLE_NO_FRAME, R.style.commonDialogStyle);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.dialog_common, container, false);

        TextView title = view.findViewById(R.id.title);
        title.setText(this.title);
        // Only null or "" hide the title, so a whitespace-only title still takes up space.
        if(StringUtil.isNotEmpty(this.title)){
            title.setVisibility(View.VISIBLE);
        }else{
            title.setVisibility(View.GONE);
        }

        TextView content = view.findViewById(R.id.content1);
        content.setText(this.content);
        View close = view.findViewById(R.id.img_close);
        View ok = view.findViewById(R.id.img_ok);
        View iKnown = view.findViewById(R.id.i_known);
        // Exactly one button set is made visible and given this class as its click listener; the
        // hidden buttons get no listener.
        if (isIKnown){
            close.setVisibility(View.GONE);
            ok.setVisibility(View.GONE);
            iKnown.setVisibility(View.VISIBLE);
            iKnown.setOnClickListener(this);
        }else {
            close.setVisibility(View.VISIBLE);
            ok.setVisibility(View.VISIBLE);
            iKnown.setVisibility(View.GONE);
            close.setOnClickListener(this);
            ok.setOnClickListener(this);
        }


        return view;
    }

    @Override
    public void onClick(View v){
        if(v.getId() == R.id.img_ok){
            if(ok != null){
                ok.onClick(v);
                // Clearing after the call means a second tap that lands before the dialog is gone
                // does not run the action again.
                ok = null;
            }
            dismiss();
        }else if(v.getId() == R.id.img_close){
            if(cancel != null){
                cancel.onClick(v);
                cancel = null;
            }
            dismiss();
        }else if (v.getId() == R.id.i_known){
            if (ok != null){
                // Unlike the img_ok branch, an exception thrown by the listener is logged here, so
                // dismiss still runs.
                try{
                    ok.onClick(v);
                }catch (Exception e){
                    DebugLogUtil.e(e);
                }
                ok = null;
            }
            dismiss();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Dropping the listeners lets anything they capture be collected even while the fragment
        // object is still referenced.
        cancel = null;
        ok = null;
    }
}
