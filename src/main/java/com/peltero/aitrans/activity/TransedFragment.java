/*
 * Screen for a document whose translation has finished. Like DownloadSuccessFragment, it finds the
 * document by task id in App's successful list. The button downloads the translated file through
 * DownLoadUtil once the storage read and write permissions are granted, asking for them through a
 * dialog and a permission launcher if needed. EventDownload bus events then drive the page: type 0
 * replaces this screen with DownloadSuccessFragment, type 1 offers to copy the link after a
 * failure, and type 2 moves the progress bar on a 0–100 scale.
 */
package com.peltero.aitrans.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.peltero.aitrans.App;
import com.peltero.aitrans.LanguageCons;
import com.peltero.aitrans.R;
import com.peltero.aitrans.data.EventDownload;
import com.peltero.aitrans.data.ResponseDocList;
import com.peltero.aitrans.databinding.FragmentTransedBinding;
import com.peltero.aitrans.download.DownLoadUtil;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.ui.dialog.CommonTextDialog;
import com.peltero.library.util.PermUtil;
import com.peltero.library.util.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 翻译成功
 */
public class TransedFragment extends BaseFragment<FragmentTransedBinding> {


    /**
     * Uses the same key string as DownloadSuccessFragment, and also holds a task id.
     */
    public static final String BUNDLE_KEY = "BUNDLE_KEY_DocInfo";
    private ResponseDocList.DocInfo docInfo;
    /**
     * Registered only if the permissions were missing when the view was bound; the dialog's allow
     * button launches it.
     */
    private ActivityResultLauncher<String[]> requestPermission;

    public static void open(View v, @NonNull String task_id) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY, task_id);
        Navigation.findNavController(v).navigate(R.id.navigation_transed, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.showOrHideBottomNavView(getActivity(), false);
    }

    @Override
    protected void onBindView(@NonNull View rootView, @Nullable ViewGroup container, @Nullable Bundle b) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String task_id = bundle.getString(BUNDLE_KEY);
            if (task_id != null) {
                List<ResponseDocList.DocInfo> docInfos = App.getInstance().getUserSucDocs().getValue();
                if (docInfos != null && docInfos.size() > 0) {
                    for (ResponseDocList.DocInfo docInfo : docInfos) {
                        if (task_id.equalsIgnoreCase(docInfo.task_id)) {
                            this.docInfo = docInfo;
                            break;
                        }
                    }
                }
            }
        }
        if (!hasPerms()) {
            // Android requires registerForActivityResult to be called before the fragment reaches
            // the started state; onBindView runs during view creation.
            requestPermission = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // All or nothing: any denied permission skips the download, and an empty
                    // result map counts as granted.
                    boolean isAllGranted = true;
                    for (boolean isGranted : result.values()) {
                        if (!isGranted) {
                            isAllGranted = false;
                            break;
                        }
                    }
                    if (isAllGranted) {
                        // Permission is granted. Continue the action or workflow in your
                        // app.
                        DownLoadUtil.downLoad(docInfo.translation_url,System.currentTimeMillis() + docInfo.name);
                    }
                }
            });

        }
        binding.includeBar.navigationBar.setTitleText("");
        binding.btnBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on each click, because permissions can change after the view is
                // bound.
                if (hasPerms()) {
                    DownLoadUtil.downLoad(docInfo.translation_url,System.currentTimeMillis() + docInfo.name);
                } else {
                    CommonTextDialog.showDialog(getActivity(), "申请权限提示", "下载文档需要存储权限", "允许申请", "暂不使用", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermission.launch(new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            });
                        }
                    },null);
                }
            }
        });
        updateUi();

        RxBus.getInstance().toObservable(this, EventDownload.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<EventDownload>() {
            @Override
            public void accept(EventDownload eventDownload) throws Exception {
                // Events that arrive after the view is destroyed are ignored.
                if (binding == null) {
                    return;
                }
                if (eventDownload.type == 0) {
                    // navigateUp pops this screen first, so the success page takes its place and
                    // back returns to the page before it.
                    Navigation.findNavController(binding.btnBackground).navigateUp();
                    DownloadSuccessFragment.open(binding.btnBackground,docInfo.task_id);
                } else if (eventDownload.type == 1) {
                    CommonTextDialog.showDialog(getActivity(), "下载失败", "1.您可点击下方[复制链接]按钮，粘贴到手机浏览器试一试\n2.您也可点击下方[关闭弹窗]按钮，重新下载", "复制链接", "关闭弹窗", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setClipboard(docInfo.translation_url);
                        }
                    },null);
                } else if (eventDownload.type == 2) {
                    // p is treated as a percentage against the maximum of 100 set below.
                    binding.seekBar.setProgress(eventDownload.p);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

        // Set after subscribing, but observeOn posts events to the main thread, so they run after
        // this line.
        binding.seekBar.setMax(100);
    }

    public void setClipboard(String url) {
        // The application context is used, so no fragment or activity context is held.
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", url);
        clipboard.setPrimaryClip(clip);
    }

    private boolean hasPerms() {
        return PermUtil.hasPermissions(App.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * With a null docInfo, the title and text keep their layout defaults.
     */
    private void updateUi() {
        if (docInfo != null) {
            binding.title.setText("翻译成功");
            binding.docFromTo.setText(LanguageCons.getLanguageFromTo(docInfo.from, docInfo.to));
            binding.docTitle.setText(docInfo.name);
        }
    }


    @Override
    public int getCustomContentView() {
        return R.layout.fragment_transed;
    }

    @Override
    public String getFragmentTag() {
        return "TransedFragment";
    }
}
