/*
 * Shows either the license text or the privacy policy in one screen. The static start method
 * passes the page choice as an int "uiType" extra. setCustomContentView reads that extra back,
 * builds the title from the app name, and swaps the matching fragment into privacy_content.
 */
package com.peltero.aitrans.activity.privacy;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.peltero.aitrans.R;
import com.peltero.aitrans.databinding.ActivityPrivacyBinding;
import com.peltero.library.LibraryInit;
import com.peltero.library.ui.BaseUiActivity;

public class PrivacyActivity extends BaseUiActivity<ActivityPrivacyBinding> {

    public static void start(Context context, int uiType) {
        // A null context makes start a silent no-op instead of throwing.
        if (context == null) {
            return;
        }
        final Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("uiType", uiType);
        context.startActivity(intent);
    }

    @Override
    public void setCustomContentView() {
        binding.navigationBar.navigationBar
                .setTitleText("");
        // Falls back to 0, the license page, when there is no intent or the extra is absent.
        int uiType = 0;
        if (getIntent() != null) {
            uiType = getIntent().getIntExtra("uiType", 0);
        }

        final String applicationName = LibraryInit.getInstance().getAppName();

        final String title;
        final Fragment fragment;
        // Only 0 selects the license; any other value, such as 1 or 7, selects the privacy policy.
        if (uiType == 0) {
            title = applicationName + "用户许可授权协议";
            fragment = new LicenseFragment();
        } else {
            title = applicationName + "用户隐私政策";
            fragment = new PrivacyFragment2();
        }
        binding.navigationBar.navigationBar
                .setTitleText(title);
        // commitNow applies the replace synchronously, so the fragment is attached before this
        // method returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.privacy_content, fragment)
                .commitNow();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_privacy;
    }
}
