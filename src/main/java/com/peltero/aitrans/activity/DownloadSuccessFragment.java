/*
 * Shows the details of a translated document after its download finishes, and lets the user open
 * the public Documents folder. open() passes a task id as the navigation argument. onBindView
 * looks that id up in the app-wide list of successfully translated documents and fills in the
 * language pair and name. The button sends an ACTION_VIEW intent for the Documents path plus
 * FileDownLoadObserver.APP_DIR. When there is no such directory, or no app takes the intent, a
 * dialog names the folder instead.
 */
package com.peltero.aitrans.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.peltero.aitrans.App;
import com.peltero.aitrans.LanguageCons;
import com.peltero.aitrans.R;
import com.peltero.aitrans.data.ResponseDocList;
import com.peltero.aitrans.databinding.FragmentDownloadSuccessBinding;
import com.peltero.aitrans.download.FileDownLoadObserver;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.ui.dialog.CommonDialog;

import java.io.File;
import java.util.List;

public class DownloadSuccessFragment extends BaseFragment<FragmentDownloadSuccessBinding> {


    /**
     * The key name says DocInfo, but the value stored under it is a task id string, which
     * onBindView reads back.
     */
    public static final String BUNDLE_KEY = "BUNDLE_KEY_DocInfo";
    /**
     * Set only when the task id matches an entry in App's successful-document list; otherwise it
     * stays null and the text views keep their layout defaults.
     */
    private ResponseDocList.DocInfo docInfo;

    /**
     * v must sit inside the navigation host, because findNavController searches upward from it.
     */
    public static void open(View v, @NonNull String task_id) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY, task_id);
        Navigation.findNavController(v).navigate(R.id.navigation_down_success, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bottom navigation is hidden each time this page resumes.
        MainActivity.showOrHideBottomNavView(getActivity(), false);
    }

    @Override
    protected void onBindView(@NonNull View rootView, @Nullable ViewGroup container, @Nullable Bundle b) {
        binding.includeBar.navigationBar.setTitleText("");

        Bundle bundle = getArguments();
        if (bundle != null) {
            String task_id = bundle.getString(BUNDLE_KEY);
            if (task_id != null) {
                // Reads the LiveData's current value synchronously; this is null if it was never
                // set.
                List<ResponseDocList.DocInfo> docInfos = App.getInstance().getUserSucDocs().getValue();
                if (docInfos != null && docInfos.size() > 0) {
                    for (ResponseDocList.DocInfo docInfo : docInfos) {
                        // The match ignores case and the first match wins, so the ids "ABC" and
                        // "abc" both resolve to whichever entry comes first.
                        if (task_id.equalsIgnoreCase(docInfo.task_id)) {
                            this.docInfo = docInfo;
                            break;
                        }
                    }
                }
            }
        }
        if (docInfo != null) {
            binding.docFromTo.setText(LanguageCons.getLanguageFromTo(docInfo.from, docInfo.to));
            binding.docTitle.setText(docInfo.name);
            binding.title.setText("下载成功");
        }

        binding.btnBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openFolder();
            }
        });


    }

    public void openFolder() {
        File desFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        if (desFile == null) {
            showFolderHint();
            return;
        }
        String desFileDir = desFile.getAbsolutePath();
        Intent it = new Intent(Intent.ACTION_VIEW);
        // The URI is the absolute path joined with APP_DIR, with no scheme. Whether the receiving
        // app can show it depends on that app, which is why the start is wrapped in a catch.
        Uri uri = Uri.parse(desFileDir + FileDownLoadObserver.APP_DIR);
        // A wildcard type lets any app that views arbitrary content claim the intent.
        String type = "*/*";
        it.setDataAndType(uri, type);
        try {
            startActivity(it);
        } catch (ActivityNotFoundException e) {
            // No app shows the folder, so the user is told where to look, as above.
            showFolderHint();
        }
    }

    /**
     * Used both when the Documents directory is null and when no activity handles the intent; the
     * message names the Documents folder with APP_DIR appended.
     */
    private void showFolderHint() {
        CommonDialog.showDialog(getActivity(), "提示",
                "请至手机自带的[文件管理器-文档-" + FileDownLoadObserver.APP_DIR + "]目录查看",
                null, null,true);
    }


    @Override
    public int getCustomContentView() {
        return R.layout.fragment_download_success;
    }

    @Override
    public String getFragmentTag() {
        return "DownloadSuccessFragment";
    }
}
