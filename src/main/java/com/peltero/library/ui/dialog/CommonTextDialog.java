/*
 * Shows a frameless two-button dialog that the back key and outside taps cannot close, whose
 * button captions can be replaced by caller strings. showDialog returns at once for a null
 * activity. Otherwise it stores title, content, captions and listeners through setData before
 * show, and onCreateView fills the layout from those fields. Each click runs its listener at most
 * once and then dismisses, and onDestroy drops both listeners.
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
import com.peltero.library.util.StringUtil;

public class CommonTextDialog extends BaseDialogFragment implements View.OnClickListener {

    public static void showDialog(FragmentActivity activity, String title, CharSequence content,
                                  String ok, String no, final View.OnClickListener okLis, final View.OnClickListener noLis) {
        if(activity==null){
            return;
        }
        CommonTextDialog dialog = new CommonTextDialog();
        dialog.setData(title,content,noLis,okLis,ok,no);
        // Uses the same fragment tag string as CommonDialog.
        dialog.show(activity.getSupportFragmentManager(), "CommonDialog");

    }

    private CharSequence content;
    private String title;
    private View.OnClickListener ok;
    private View.OnClickListener cancel;
    /**
     * A null caption keeps the text from the layout, while an empty string replaces it and leaves
     * a blank button.
     */
    private String btnOk;
    private String btnNo;

    private void setData(String title, CharSequence content, View.OnClickListener cancel, View.OnClickListener ok, String btnOk, String btnNo){
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.ok = ok;
        this.btnOk = btnOk;
        this.btnNo = btnNo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.commonDialogStyle);
        // With no frame and no cancel by back key or outside tap, dismissal only happens through
        // one of the two buttons.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.text_dialog_common, container, false);

        TextView title = view.findViewById(R.id.title);
        title.setText(this.title);
        // Only null or "" hide the title; whitespace still shows it.
        if(StringUtil.isNotEmpty(this.title)){
            title.setVisibility(View.VISIBLE);
        }else{
            title.setVisibility(View.GONE);
        }

        TextView content = view.findViewById(R.id.content1);
        content.setText(this.content);

        TextView close = view.findViewById(R.id.img_close);
        if (btnNo != null){
            close.setText(btnNo);
        }
        TextView ok = view.findViewById(R.id.img_ok);

        if (btnOk != null){
            ok.setText(btnOk);
        }
        close.setOnClickListener(this);
        ok.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v){
        if(v.getId() == R.id.img_ok){
            if(ok != null){
                ok.onClick(v);
                // Cleared so a repeated tap before dismissal cannot run the action twice.
                ok = null;
            }
            dismiss();
        }else if(v.getId() == R.id.img_close){
            if(cancel != null){
                cancel.onClick(v);
                cancel = null;
            }
            dismiss();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Releases the listeners and whatever they capture when the fragment is destroyed.
        cancel = null;
        ok = null;
    }
}
