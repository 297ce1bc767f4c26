/*
 * Shows a progress screen for one translation task while it runs, then leaves it once the task
 * reaches an end state. onBindView finds the task's DocInfo by the task id passed in the
 * arguments, fills the header, starts ThreadUpdateTaskStatus and calls updateUi every two seconds
 * on the main thread. On each tick updateUi re-reads the status of that shared DocInfo. Success or
 * failure pops this screen and opens a result or failure screen, expiry shows a dialog, and a
 * running task moves the displayed progress forward. Polling is disposed on any end state and in
 * onDestroy.
 */
package com.peltero.aitrans.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.peltero.aitrans.App;
import com.peltero.aitrans.LanguageCons;
import com.peltero.aitrans.R;
import com.peltero.aitrans.ThreadUpdateTaskStatus;
import com.peltero.aitrans.data.ResponseDocList;
import com.peltero.aitrans.databinding.FragmentTransingBinding;
import com.peltero.library.LibraryInit;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.ui.dialog.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

@SuppressLint("NonConstantResourceId")
public class TransingFragment extends BaseFragment<FragmentTransingBinding> {

    /**
     * The argument stored under this key is a task id, not a serialized DocInfo.
     */
    public static final String BUNDLE_KEY = "BUNDLE_KEY_DocInfo";
    private ResponseDocList.DocInfo docInfo;
    /**
     * A simulated percentage for the seek bar. It grows by random steps while the task runs and is
     * not read from the task itself.
     */
    private int progress = 0;
    private Disposable disposable;

    @Override
    protected void onBindView(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Matching ignores case and the first match wins. If nothing matches, docInfo stays
            // null, so the screen shows 0 percent while polling goes on.
            String taskId = arguments.getString(BUNDLE_KEY);
            if (taskId != null) {
                List<ResponseDocList.DocInfo> userOtherDocs = App.getInstance().getUserOtherDocs().getValue();
                if(userOtherDocs!=null&&userOtherDocs.size()>0){
                    for (ResponseDocList.DocInfo doc:userOtherDocs){
                        if(taskId.equalsIgnoreCase(doc.task_id)){
                            this.docInfo = doc;
                            break;
                        }
                    }
                }
            }
        }
        if (docInfo != null) {
            binding.docTitle.setText(docInfo.name);
            binding.docFromTo.setText(LanguageCons.getLanguageFromTo(docInfo.from, docInfo.to));
        }
        binding.seekBar.setMax(100);
        binding.includeBar.navigationBar.setTitleText("");
        // Leaves the screen without cancelling the task. Polling is disposed in onDestroy.
        binding.btnBackground.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());


        ThreadUpdateTaskStatus.startThread();
        // interval emits its first value only after two seconds, so updateUi is also called
        // directly below to draw the starting state at once.
        disposable = Observable.interval(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    updateUi();
                }, Throwable::printStackTrace);
        updateUi();
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_transing;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.showOrHideBottomNavView(getActivity(), false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void updateUi() {

        if (docInfo != null) {
            if (ResponseDocList.isSuccess(docInfo.status)) {
//                跳转翻译后界面
                disposePolling();
                Navigation.findNavController(binding.btnBackground).navigateUp();
                TransedFragment.open(binding.btnBackground, docInfo.task_id);
                return;
            } else if (ResponseDocList.isFailed(docInfo.status)) {
                disposePolling();
                Navigation.findNavController(binding.btnBackground).navigateUp();
                TransingFailedFragment.open(binding.btnBackground, "解析错误，请重试");
                return;
            } else if (ResponseDocList.isExpired(docInfo.status)) {
                disposePolling();
                // Unlike the other end states, this one stays on the screen and only shows the
                // dialog.
                CommonDialog.showDialog(getActivity(), "任务已过期", "您可以重新选择文档，重新翻译", null, null, true);
                return;
            }else if(ResponseDocList.isRunning(docInfo.status)){
                // nextInt(0, 3) returns 0, 1 or 2, so progress rises by about one point per
                // two-second tick.
                progress += ThreadLocalRandom.current().nextInt(0,3);
            }
        }
        if(progress<0){
            progress = 0;
        }
        // Any value of 95 or more is pinned at 96, so 94 plus 2 also gives 96. The bar never shows
        // completion before the status reports success.
        if(progress>=95){
            progress = 96;
        }
        binding.seekBar.setProgress(progress);
        // Formats R.string.transing with the current progress through the application context.
        binding.title.setText(LibraryInit.getInstance().getApplicationContext().getString(R.string.transing, progress));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposePolling();
    }

    /**
     * Clearing the field after disposing makes a repeated call do nothing.
     */
    private void disposePolling() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }
    }

    @Override
    public String getFragmentTag() {
        return "TransingFragment";
    }
}
