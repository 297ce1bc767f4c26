/*
 * Home screen of a document translation flow: the user picks source and target languages, chooses
 * a document in the system file picker, has it read to Base64 in the background, then sends the
 * whole selection as JSON to the new_file endpoint and moves to the progress screen with the
 * returned task id. The selection lives in the DataFileTrans object held by App, so language
 * picks, file name and Base64 content written here are read back whenever the view is rebuilt. The
 * upload button's label is the screen state: the upload label opens the picker, the translate
 * label validates the languages and sends the request. Below it, a list mirrors
 * App.getUserOtherDocs(), refreshed on each change and redrawn per row on RxBus EventDocInfo
 * events.
 */
package com.peltero.aitrans.activity.main.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltero.aitrans.App;
import com.peltero.aitrans.IconConstant;
import com.peltero.aitrans.LanguageCons;
import com.peltero.aitrans.MimeType;
import com.peltero.aitrans.R;
import com.peltero.aitrans.activity.MainActivity;
import com.peltero.aitrans.activity.TransingFailedFragment;
import com.peltero.aitrans.activity.TransingFragment;
import com.peltero.aitrans.adp.DocUnsuccessfulAdapter;
import com.peltero.aitrans.adp.ListAdapter;
import com.peltero.aitrans.api.ApiHelper;
import com.peltero.aitrans.data.DataFileToBase64Result;
import com.peltero.aitrans.data.DataFileTrans;
import com.peltero.aitrans.data.DataLanguage;
import com.peltero.aitrans.data.EventDocInfo;
import com.peltero.aitrans.data.ResponseDocList;
import com.peltero.aitrans.data.ResponseNewFile;
import com.peltero.aitrans.databinding.FragmentHomeBinding;
import com.peltero.aitrans.dialog.LanguageTypeSheet;
import com.peltero.aitrans.rx.ReadFileTask;
import com.peltero.library.LibraryInit;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.ui.dialog.CommonDialog;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.GsonUtils;
import com.peltero.library.util.RxBus;
import com.peltero.library.util.StringUtil;
import com.peltero.library.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    /**
     * Built lazily on the first showBottomSheet call and reused for both sides; its click callback
     * reads languageDir when a row is tapped, so one sheet serves source and target.
     */
    private LanguageTypeSheet dialog;

    /**
     * Registered in onBindView and unregistered in onDestroy; selectFile launches it only while an
     * activity is attached.
     */
    ActivityResultLauncher<Intent> selectFileLauncher;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLogUtil.d("alex-----------------HomeFragment---onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bottom navigation is shown whenever this screen comes back
        // to the foreground.
        MainActivity.showOrHideBottomNavView(getActivity(), true);
        DebugLogUtil.d("alex-----------------HomeFragment---onResume");
    }


    @Override
    public String getFragmentTag() {
        return "HomeFragment";
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onBindView(@NonNull View view, @NonNull ViewGroup container, @NonNull Bundle
            savedInstanceState) {

        DebugLogUtil.d("alex-----------------HomeFragment---onBindView");

        binding.includeBar.navigationBar.hideTopLeftView().setTitleText(getString(R.string.app_name));
        // Fills the source and target labels from the shared selection before any click, so a
        // rebuilt view shows the earlier picks.
        updateLanguageUi();
        // 1 and 2 are the languageDir codes that updateLanguageUi(DataLanguage) uses to pick
        // source or target.
        binding.tvFrom.setOnClickListener(v -> showBottomSheet(1));
        binding.tvTo.setOnClickListener(v -> showBottomSheet(2));


        binding.icExchange.setOnClickListener(new View.OnClickListener() {
            /**
             * 交换语言
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                // Only the data is swapped, so the labels are refreshed from it on the next line.
                App.getInstance().getDataFileTrans().exchangeLanguage();
                updateLanguageUi();
            }
        });

        binding.btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence btnMsg = binding.btnUpload.getText();
                DataFileTrans dataFileTrans = App.getInstance().getDataFileTrans();
                // The label is compared with the string resources ignoring case; if it matches
                // neither label, the click does nothing.
                if (isTransUi(btnMsg.toString())) {
                    //开始翻译
                    if (StringUtil.isEmpty(dataFileTrans.from)) {
                        ToastUtil.toast(v.getContext(), "请选择源语言");
                    } else if (StringUtil.isEmpty(dataFileTrans.to)) {
                        ToastUtil.toast(v.getContext(), "请选择目标语言");
                    } else if (dataFileTrans.from.equalsIgnoreCase(dataFileTrans.to)) {
                        ToastUtil.toast(v.getContext(), "源语言与目标语言一致，不需要翻译");
                    } else {
                        // Reached only when both languages are set and differ ignoring case, e.g.
                        // from "en" and to "EN" stops at the branch above with a toast.
                        if (getActivity() != null) {
                            startTransApi();
                        }
                    }

                } else if (isUploadUi(btnMsg.toString())) {
                    //上传文档
                    selectFile();
                }
            }
        });

        selectFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled picker gives no RESULT_OK and usually no data, so it takes
                        // the toast path; both checks must pass before the Uri is read.
                        if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                            Uri fileUri = result.getData().getData();
                            // A null Uri makes readFileToBase64 return at once, with no toast and
                            // no state change.
                            readFileToBase64(fileUri);

                        } else {
                            ToastUtil.toast(getContext(), "选择文件失败");
                        }
                    }
                });

        binding.layoutDel.setOnClickListener(new View.OnClickListener() {
            /**
             * 删除已选择的文档
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                // Drops the picked file from the shared DataFileTrans; the chosen languages stay.
                App.getInstance().getDataFileTrans().setFile_name(null);
                App.getInstance().getDataFileTrans().setContent_Base64(null);
                // Switching to the upload label also hides layoutDoc and shows tvDes through
                // updateUi.
                updateUi(getString(R.string.start_upload_file));
            }
        });

        binding.recycler.setLayoutManager(new LinearLayoutManager(binding.recycler.getContext()));
        DocUnsuccessfulAdapter mAdapter = new DocUnsuccessfulAdapter();
        // Inflated against the recycler with attachToRoot false, so layout params come from the
        // recycler while the adapter decides when the empty view is attached.
        View empty = LayoutInflater.from(view.getContext()).inflate(R.layout.view_doc_empty,
                binding.recycler, false);
        mAdapter.setEmptyView(empty);
        binding.recycler.setAdapter(mAdapter);

        // Each change replaces the adapter's whole list rather than patching rows.
        App.getInstance().getUserOtherDocs().observe(this, new Observer<List<ResponseDocList.DocInfo>>() {
            @Override
            public void onChanged(List<ResponseDocList.DocInfo> docInfos) {
                updateRecycle(docInfos);
            }
        });
        // Pushes the value held right now, which may be null, so the list is filled before the
        // first change arrives.
        updateRecycle(App.getInstance().getUserOtherDocs().getValue());

        // The selection lives in App and is cleared in onDestroy or by the delete icon, so after the view is
        // rebuilt a loaded file brings back the translate state.
        if (App.getInstance().getDataFileTrans() != null && StringUtil.isNotEmpty(App.getInstance().getDataFileTrans().getContent_Base64())) {
            updateUi(getString(R.string.start_trans));
        } else {
            updateUi(getString(R.string.start_upload_file));
        }

        // Each event names one document whose state changed; only that row is redrawn instead of
        // reloading the list.
        RxBus.getInstance().toObservable(this, EventDocInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EventDocInfo>() {
                    @Override
                    public void accept(EventDocInfo eventDocInfo) throws Exception {
                        // The event can arrive after the view is destroyed, when binding is null.
                        if (binding != null) {
                            DocUnsuccessfulAdapter adapter =
                                    (DocUnsuccessfulAdapter) binding.recycler.getAdapter();
                            if (adapter != null) {
                                // A negative position means the document is not in the list
                                // currently shown, so no row is redrawn.
                                int itemPosition = adapter.getItemPosition(eventDocInfo.getDocInfo());
                                if (itemPosition >= 0) {
                                    adapter.notifyItemChanged(itemPosition);
                                }
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed; by RxJava rules the subscription ends after
                        // onError, so later events are not received.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sends the shared selection, Base64 content included, on the io scheduler and handles the
     * answer on the main thread. On success the returned document is added to App's list before
     * navigating, so it is listed when the user comes back. On failure an UnknownHostException
     * gives the no-network message, anything else the generic retry message, and both open the
     * failure screen.
     */
    public void startTransApi() {
        showLoadingDialog();
        DataFileTrans dataFileTrans = App.getInstance().getDataFileTrans();
        // The OAID from the app settings is stamped on the shared object before serializing, so it
        // goes out in the JSON body.
        dataFileTrans.setOpen_id(LibraryInit.getInstance().getAppSetting().getOaid());
        String objStr = GsonUtils.GsonToString(dataFileTrans);
        // The media type has no charset, so OkHttp encodes the JSON string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), objStr);
        ApiHelper.getApiTrans().new_file(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseNewFile>() {
                    @Override
                    public void accept(ResponseNewFile responseNewFile) throws Exception {
                        disLoadingDialog();
                        ResponseDocList.DocInfo docInfo = responseNewFile.data.getDocInfo();
                        App.getInstance().addUnsuccessfulDocs(docInfo);

                        Bundle args = new Bundle();
                        // TransingFragment reads the task id under this key to follow the job.
                        args.putString(TransingFragment.BUNDLE_KEY, responseNewFile.data.task_id);
                        // The view may be gone by the time the server answers.
                        if (binding != null) {
                            Navigation.findNavController(binding.btnUpload).navigate(R.id.navigation_transing,
                                    args);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        disLoadingDialog();
                        String errorMsg = "未知错误,请重试";
                        // Any other failure, such as a timeout or a server error, keeps the
                        // generic message.
                        if (throwable instanceof UnknownHostException) {
                            errorMsg = "无网络，请联网后重试";
                        }
                        // Without a view there is no anchor for navigation, so the failure screen
                        // is skipped and only the loading dialog is closed.
                        if (binding != null) {
                            TransingFailedFragment.open(binding.btnUpload, errorMsg);
                        }
                    }
                });
    }

    private void disLoadingDialog() {
        // The loading dialog belongs to MainActivity; under any other host, or when detached, this
        // does nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).disLoadingDialog();
        }
    }

    private void showLoadingDialog() {
        // Same host check as disLoadingDialog, so show and hide stay paired on MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showLoadingDialog();
        }
    }

    private void updateRecycle(List<ResponseDocList.DocInfo> docInfos) {
        if (binding != null) {
            DocUnsuccessfulAdapter mAdapter =
                    (DocUnsuccessfulAdapter) binding.recycler.getAdapter();
            if (mAdapter != null) {
                // The incoming list, possibly null, replaces the adapter data; the empty view set
                // in onBindView covers the no-items case.
                mAdapter.setNewInstance(docInfos);
            }
        }
    }

    private boolean isTransUi(String btnMsg) {
        // Resolved from the application context so the comparison uses the same resource text that
        // updateUi puts on the button.
        String btnTxt = LibraryInit.getInstance().getApplicationContext().getResources().getString(R.string.start_trans);
        return btnTxt.equalsIgnoreCase(btnMsg);
    }

    private boolean isUploadUi(String btnMsg) {
        String txt = LibraryInit.getInstance().getApplicationContext().getResources().getString(R.string.start_upload_file);
        return txt.equalsIgnoreCase(btnMsg);
    }

    private void readFileToBase64(Uri fileUri) {
        if (fileUri == null) {
            return;
        }

        // ReadFileTask does the reading and reports through the callback; resultCode 0 is success
        // and other codes go to showFileTypeErrorUi.
        new ReadFileTask(new ReadFileTask.Base64Callback() {
            @Override
            public void base64Result(DataFileToBase64Result result) {
                // The read can finish after the fragment is detached, when getString and the views
                // are unusable, so the result is dropped.
                if (isAdded()) {
                    if (result.resultCode == 0) {
                        App.getInstance().getDataFileTrans().setFile_name(result.fileName);
                        App.getInstance().getDataFileTrans().setContent_Base64(result.base64String);
                        // The file name and content are stored before the UI switch, since
                        // updateUi reads the file name back from the shared object.
                        updateUi(getString(R.string.start_trans));
                    } else {
                        DebugLogUtil.eLog("转base64失败：" + result.resultCode);

                        showFileTypeErrorUi(result.resultCode);
                    }
                }
            }
        }).execute(fileUri);
    }

    /**
     * Codes 1, 2 and 3 map to file too large, parse error and unsupported format; any other code
     * leaves title null and no dialog appears.
     */
    private void showFileTypeErrorUi(int resultCode) {
        if (!isAdded()) {
            return;
        }
        String title = null;
        String msg = null;
        if (resultCode == 1) {
            //文档过大
            title = "文档过大不支持";
            msg = "文档过大\n请选择10M以内的文档";
        } else if (resultCode == 2) {
            //文档解析出错
            title = "文档解析出错";
            msg = "您可重试或者换个文档试试";
        } else if (resultCode == 3) {
            //文档不支持
            title = "文档格式不支持";
            msg = "请选择doc/docx/pdf/xls/xlsx/ppt/pptx格式文档";
        }

        if (title != null) {
            CommonDialog.showDialog(getActivity(), title, msg, null, null, true);
        }
    }

    /**
     * Sets one of two states: translate shows the document card with name, type icon from the file
     * name and the language pair; upload shows the hint text instead. A label matching neither
     * leaves the screen unchanged.
     */
    private void updateUi(String btnMsg) {
        if (isTransUi(btnMsg)) {
            DataFileTrans dataFileTrans = App.getInstance().getDataFileTrans();
            binding.tvFileName.setText(dataFileTrans.file_name);
            binding.layoutImg.setImageResource(MimeType.getFileDrawResByFileName(dataFileTrans.file_name));
            binding.tvFromTo.setText(LanguageCons.getLanguageFromTo(dataFileTrans.from, dataFileTrans.to));
            binding.tvDes.setVisibility(View.GONE);
            binding.layoutDoc.setVisibility(View.VISIBLE);
            binding.btnUpload.setText(btnMsg);
        } else if (isUploadUi(btnMsg)) {
            binding.tvDes.setVisibility(View.VISIBLE);
            binding.layoutDoc.setVisibility(View.GONE);
            binding.btnUpload.setText(btnMsg);
        }
    }

    /**
     * 打开系统文件选择器选择文件
     */
    private void selectFile() {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.putExtra(Intent.EXTRA_MIME_TYPES, MimeType.mimeTypes);
        getContentIntent.setType("*/*");
        // CATEGORY_OPENABLE asks only for content that can be opened as a stream, which
        // ReadFileTask needs to read the bytes.
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);

        if (getActivity() != null) {
            selectFileLauncher.launch(getContentIntent);
        }
    }

    // 1--原文语言  2—译文语言
    private int languageDir;

    /**
     * The direction is stored before showing, because the shared sheet's callback reads the field
     * rather than a captured value.
     */
    private void showBottomSheet(int languageDir) {
        this.languageDir = languageDir;
        if (dialog == null) {
            dialog = new LanguageTypeSheet(getActivity(), (adapter, view, position) -> {
                // The sheet's adapter is assumed to be a ListAdapter of DataLanguage rows.
                DataLanguage dataLanguage = ((ListAdapter) adapter).getItem(position);
                updateLanguageUi(dataLanguage);
                dialog.dismiss();
            });
        }
        dialog.show();
    }

    private void updateLanguageUi(DataLanguage dataLanguage) {
        TextView tvLanguage = null;
        // A direction other than 1 or 2 leaves tvLanguage null, so neither the data nor the labels
        // change.
        if (languageDir == 1) {
            tvLanguage = binding.tvFrom;
            App.getInstance().getDataFileTrans().setFrom(dataLanguage.language);
        } else if (languageDir == 2) {
            tvLanguage = binding.tvTo;
            App.getInstance().getDataFileTrans().setTo(dataLanguage.language);
        }

        if (tvLanguage != null) {
            // The icon is drawn at the start of the label with its intrinsic size; the other three
            // sides are cleared.
            int drawRes = IconConstant.getLanguageDrawRes(dataLanguage.language);
            tvLanguage.setText(dataLanguage.nickName);
            tvLanguage.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), drawRes), null
                    , null, null);
        }
    }

    private void updateLanguageUi() {
        // Reads both sides from the shared selection, so the labels match it after a rebuild or a
        // swap.
        DataFileTrans dataFileTrans = App.getInstance().getDataFileTrans();
        updateLanguageUi(binding.tvFrom, dataFileTrans.from);
        updateLanguageUi(binding.tvTo, dataFileTrans.to);
    }

    private void updateLanguageUi(TextView tv, String language) {
        int drawRes = IconConstant.getLanguageDrawRes(language);
        // The label text comes from LanguageCons and the icon from IconConstant, both keyed by the
        // stored language code.
        String nickname = LanguageCons.getLanguageNickname(language);
        tv.setText(nickname);
        tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), drawRes), null
                , null, null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugLogUtil.d("alex-----------------HomeFragment---onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLogUtil.d("alex-----------------HomeFragment---onDestroy");
        // Null when the view was never bound, since the launcher is only registered in onBindView.
        if (selectFileLauncher != null) {
            selectFileLauncher.unregister();
        }
        // Clearing here rather than in onDestroyView keeps a picked file across view rebuilds but
        // starts a new fragment instance with an empty selection.
        App.getInstance().resetDataFileTrans();
    }
}
