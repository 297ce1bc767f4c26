/*
 * Hosts the bottom-navigation graph and loads the user's document list, keyed by an oaid kept in
 * AppSetting. At start, requestMyDocs fetches the list only if an oaid is already stored.
 * mustHaveOaid runs only when none is stored: it gets one from UMConfigure, falls back to a
 * generated one, persists it and then calls requestMyDocs. A successful fetch stores the documents
 * in App and starts ThreadUpdateTaskStatus. EventTransStatusFailed bus events show a dialog.
 * Fragments call the static showOrHideBottomNavView to hide the bar, and onDestroy clears App
 * state.
 */
package com.peltero.aitrans.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.peltero.aitrans.App;
import com.peltero.aitrans.R;
import com.peltero.aitrans.ThreadUpdateTaskStatus;
import com.peltero.aitrans.api.ApiHelper;
import com.peltero.aitrans.data.EventTransStatusFailed;
import com.peltero.aitrans.data.ResponseDocList;
import com.peltero.aitrans.databinding.ActivityMainBinding;
import com.peltero.aitrans.dialog.LoadingDialog;
import com.peltero.library.AppSetting;
import com.peltero.library.LibraryInit;
import com.peltero.library.ui.BaseUiActivity;
import com.peltero.library.ui.dialog.CommonDialog;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.ErrorReportUtil;
import com.peltero.library.util.RxBus;
import com.peltero.library.util.SharedPreferencesUtil;
import com.peltero.library.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class MainActivity extends BaseUiActivity<ActivityMainBinding> {

    /**
     * Created lazily and shared by both loading paths, so every show and dismiss acts on the same
     * dialog instance.
     */
    private LoadingDialog loadingDialog;


    @Override
    public void setCustomContentView() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);

        // Both calls test the same stored oaid, one for non-empty and one for empty, so on a given
        // start only one of them does anything.
        requestMyDocs();
        mustHaveOaid();
        // Status-update failures reach the user as a dialog on the main thread; errors in the
        // event stream itself are only logged.
        RxBus.getInstance().toObservable(this, EventTransStatusFailed.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventTransError -> {
                    CommonDialog.showDialog(this, "重要提示", "更新翻译进度出错了，您可重启App再试一下", null,null);
                }, e -> {
                    DebugLogUtil.e(e);
                });
    }

    private void requestMyDocs() {
        String oaid = LibraryInit.getInstance().getAppSetting().getOaid();
        if (StringUtil.isNotEmpty(oaid)) {
            showLoadingDialog();
            // The request runs on the io scheduler and its result is handled on the main thread,
            // so App updates and dialog calls happen on the UI thread.
            ApiHelper.getApiTrans().file_list(oaid).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<ResponseDocList>() {
                @Override
                public void accept(ResponseDocList docList) throws Exception {
                    // The doc list is replaced and the status thread started only when the
                    // response, its data and its info are all non-null. The loading dialog is
                    // dismissed in either case.
                    if (docList != null && docList.data != null && docList.data.info != null) {
                        App.getInstance().setUserAllDocs(docList.data.info);
                        ThreadUpdateTaskStatus.startThread();
                    }
                    disLoadingDialog();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed request is reported and the dialog dismissed, and App's existing
                    // document list is left untouched.
                    ErrorReportUtil.reportError(throwable);
                    disLoadingDialog();
                }
            });
        }
    }


    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void disLoadingDialog() {
        // Does nothing if the dialog was never created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void mustHaveOaid() {
        String oaid = LibraryInit.getInstance().getAppSetting().getOaid();
        if (StringUtil.isEmpty(oaid)) {
            showLoadingDialog();
            //必须去获取到oaid 再加载列表数据
            UMConfigure.getOaid(getApplicationContext(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    if (StringUtil.isEmpty(oaid)) {
                        // When the SDK returns no id, one is built from today's date string plus a
                        // random UUID, so the list request still has a key.
                        oaid = StringUtil.getToday() + UUID.randomUUID().toString();
                    }
                    DebugLogUtil.d("oaid = " + oaid);

                    AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
                    appSetting.setOaid(oaid);
                    // Persisting the id means later starts find an oaid and take the requestMyDocs
                    // path directly.
                    SharedPreferencesUtil.saveAppSetting(MainActivity.this, appSetting);

                    // The oaid is saved even if the activity is already finishing or destroyed.
                    // The list request and dialog dismissal run only while it is still alive, and
                    // they are posted to the UI thread.
                    if (!isFinishing() && !isDestroyed()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                requestMyDocs();
                                disLoadingDialog();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Does nothing when the activity is not a MainActivity (including null) or has no nav_view.
     */
    public static void showOrHideBottomNavView(FragmentActivity activity, boolean show) {
        if (activity instanceof MainActivity) {
            View bottomView = activity.findViewById(R.id.nav_view);
            if (bottomView != null){
                bottomView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // App-wide document state is cleared when the main activity is destroyed.
        App.getInstance().clear();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }
}
