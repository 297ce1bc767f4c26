/*
 * Shows a failed translation for the file currently held in App's DataFileTrans, along with the
 * error message passed as an argument. The top-left back view is hidden, which leaves the button
 * as the in-page way out. Pressing it writes TRANS_FAIL_RETRY = true into the previous back-stack
 * entry's SavedStateHandle and then navigates up, so the previous destination can read the flag
 * and retry.
 */
package com.peltero.aitrans.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.peltero.aitrans.App;
import com.peltero.aitrans.LanguageCons;
import com.peltero.aitrans.MimeType;
import com.peltero.aitrans.R;
import com.peltero.aitrans.data.DataFileTrans;
import com.peltero.aitrans.databinding.FragmentTransingFailedBinding;
import com.peltero.library.ui.BaseFragment;

public class TransingFailedFragment extends BaseFragment<FragmentTransingFailedBinding> {

    /**
     * Argument key for the error message shown in tvErrorMsg.
     */
    public static final String TRANS_FAIL_MSG = "TRANS_FAIL_MSG";
    /**
     * Key written into the previous destination's saved state when the user taps the button.
     */
    public static final String TRANS_FAIL_RETRY = "TRANS_FAIL_RETRY";

    public static void open(View v, @NonNull String error_msg) {
        Bundle bundle = new Bundle();
        bundle.putString(TRANS_FAIL_MSG, error_msg);
        Navigation.findNavController(v).navigate(R.id.navigation_trans_failed, bundle);
    }


    @Override
    public void onResume() {
        super.onResume();
        MainActivity.showOrHideBottomNavView(getActivity(), false);
    }

    @Override
    protected void onBindView(@NonNull View rootView, @Nullable ViewGroup container, @Nullable Bundle b) {

        // Progress is on a 0–100 scale; this page does not move it.
        binding.seekBar.setMax(100);
        binding.includeBar.navigationBar.setTitleText("");
        binding.includeBar.navigationBar.hideTopLeftView();


        // App must hold a non-null DataFileTrans here, because its fields are read without a null
        // check.
        DataFileTrans dataFileTrans = App.getInstance().getDataFileTrans();
        binding.docTitle.setText(dataFileTrans.file_name);
        binding.docFromTo.setText(LanguageCons.getLanguageFromTo(dataFileTrans.from, dataFileTrans.to));
        binding.docImg.setImageResource(MimeType.getFileDrawRes(dataFileTrans.getFileType()));

        binding.btnBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navController = Navigation.findNavController(v);
                // The previous entry is null when this is the first destination; then no flag is
                // recorded and only navigateUp runs.
                NavBackStackEntry navBackStackEntry = navController.getPreviousBackStackEntry();
                if (navBackStackEntry != null) {
                    // The flag is set before navigating up, so it is already in the saved state
                    // when the previous screen shows again.
                    navBackStackEntry.getSavedStateHandle().set(TRANS_FAIL_RETRY, true);
                }
                navController.navigateUp();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            String error_msg = bundle.getString(TRANS_FAIL_MSG);
            // A missing message gives null, which the TextView shows as empty text.
            binding.tvErrorMsg.setText(error_msg);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public int getCustomContentView() {
        return R.layout.fragment_transing_failed;
    }

    @Override
    public String getFragmentTag() {
        return "TransingFragment";
    }
}
