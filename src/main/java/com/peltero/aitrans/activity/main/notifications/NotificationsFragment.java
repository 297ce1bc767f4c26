/*
 * Builds the "我的" (My) tab. Each time the tab resumes, it asks MainActivity to show the bottom
 * navigation. Two links open PrivacyActivity with uiType 0 or 1. A rollback link opens a confirm
 * dialog. Confirming calls the app setting's rollbackUserAgreement and then finishes the host
 * activity.
 */
package com.peltero.aitrans.activity.main.notifications;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.peltero.aitrans.R;
import com.peltero.aitrans.activity.MainActivity;
import com.peltero.aitrans.activity.privacy.PrivacyActivity;
import com.peltero.aitrans.databinding.FragmentNotificationsBinding;
import com.peltero.library.LibraryInit;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.ui.dialog.CommonDialog;

public class NotificationsFragment extends BaseFragment<FragmentNotificationsBinding> {

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from PrivacyActivity re-applies
        // the visible state with the flag true.
        MainActivity.showOrHideBottomNavView(getActivity(), true);
    }

    @Override
    protected void onBindView(View inflate, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 初始化界面
        binding.includeBar.navigationBar
                .hideTopLeftView().setTitleText("我的");

        binding.tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uiType 0 is the only value PrivacyActivity maps to the license page.
                PrivacyActivity.start(v.getContext(), 0);
            }
        });

        binding.tvYinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PrivacyActivity treats any value other than 0 as the privacy policy page, so 1
                // here selects it.
                PrivacyActivity.start(v.getContext(), 1);
            }
        });
        binding.tvRollback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = v.getContext().getString(R.string.rollback_xieyi);
                // The same string is used twice: once as the dialog title and once inside the
                // question body, so the body reads "是否确定" + message + "?".
                CommonDialog.showDialog(getActivity(),
                        message,
                        "是否确定" + message +"?",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The host activity is finished only after the rollback call
                                // returns. getActivity() can be null if the fragment was detached
                                // while the dialog was open, so the finish is guarded.
                                LibraryInit.getInstance().getAppSetting().rollbackUserAgreement();
                                FragmentActivity activity = getActivity();
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        }, null);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_notifications;
    }

    @Override
    public String getFragmentTag() {
        return "NotificationsFragment";
    }
}
