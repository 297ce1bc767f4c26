/*
 * Shows the splash for at least 1000 ms, then opens MainActivity and finishes. If the user
 * agreement has not yet been accepted, the privacy dialog comes first; accepting it initializes
 * the analytics SDK and then continues. mayOpenMain measures from the page start, so time spent
 * reading the dialog counts toward the minimum.
 */
package com.peltero.aitrans.activity;

import android.content.Intent;

import com.peltero.aitrans.R;
import com.peltero.aitrans.databinding.ActivitySplashBinding;
import com.peltero.aitrans.dialog.PrivacyDialogFragment;
import com.peltero.library.LibraryInit;
import com.peltero.library.ui.BaseUiActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseUiActivity<ActivitySplashBinding> {


    /**
     * Millisecond timestamp taken when the content is set up; it is the baseline for the minimum
     * display time.
     */
    private long pageStartTime;
    boolean go;

    @Override
    public void setCustomContentView() {
        pageStartTime = System.currentTimeMillis();
        if (LibraryInit.getInstance().getAppSetting().userAgreementInited()) {
            mayOpenMain();
        } else {
            requestPrivacy();
        }
    }

    private void requestPrivacy() {
        PrivacyDialogFragment.showDialog(this, view -> {
            LibraryInit.getInstance().initUmeng();
            mayOpenMain();

        });
    }


    private void mayOpenMain() {
        long nowTime = System.currentTimeMillis();
        long limit = 1000;
        // Example: if 300 ms have passed, the timer runs for the remaining 700 ms; if 1200 ms have
        // passed, main opens at once.
        if (nowTime - pageStartTime > limit) {
            openMain();
        } else {
            // The error callback also opens main, so a timer failure cannot leave the splash
            // stuck.
            Observable.timer(limit - (nowTime - pageStartTime), TimeUnit.MILLISECONDS)//补足1000毫秒
                    .compose(lifecycleProvider.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            openMain();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            openMain();
                        }
                    });
        }
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so pressing back in main does not
        // return here.
        finish();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_splash;
    }

}
