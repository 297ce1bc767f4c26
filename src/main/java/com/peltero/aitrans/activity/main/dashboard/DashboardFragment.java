/*
 * Lists the user's translated documents and lets the user open, share, select and delete them.
 * onBindView builds the adapter and its click handlers, feeds it from the app's successful-docs
 * LiveData, and listens on RxBus for newly finished documents. A long press enters edit mode,
 * which inflates a button bar from a ViewStub once and clears every selection flag. The bar's
 * delete button collects the selected docs from the app list and asks the server to delete them.
 * Only when that succeeds are the docs removed locally and edit mode closed. Loading dialogs are
 * delegated to MainActivity when it hosts this fragment.
 */
package com.peltero.aitrans.activity.main.dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.peltero.aitrans.App;
import com.peltero.aitrans.R;
import com.peltero.aitrans.activity.MainActivity;
import com.peltero.aitrans.activity.TransedFragment;
import com.peltero.aitrans.adp.DocSuccessfulAdapter;
import com.peltero.aitrans.api.ApiHelper;
import com.peltero.aitrans.data.EventDocInfo;
import com.peltero.aitrans.data.ResponseDocList.DocInfo;
import com.peltero.aitrans.databinding.FragmentDashboardBinding;
import com.peltero.library.LibraryInit;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.ErrorReportUtil;
import com.peltero.library.util.RxBus;
import com.peltero.library.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class DashboardFragment extends BaseFragment<FragmentDashboardBinding> {


    /**
     * The button bar inflated from the ViewStub on the first entry to edit mode. It is kept
     * because a ViewStub can be inflated only once, and it is dropped in onDestroyView.
     */
    private View inflatedStubView;

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public String getFragmentTag() {
        return "DashboardFragment";
    }

    @Override
    protected void onBindView(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DebugLogUtil.d("dev-----------------DashboardFragment---onBindView");
        binding.includeBar.navigationBar.hideTopLeftView().setTitleText("已翻译文档");
        binding.recycler.setLayoutManager(new LinearLayoutManager(binding.recycler.getContext()));
        DocSuccessfulAdapter docSuccessfulAdapter = new DocSuccessfulAdapter();
        // The adapter shows this view whenever its list is empty.
        docSuccessfulAdapter.setEmptyView(LayoutInflater.from(view.getContext()).inflate(R.layout.view_doc_empty, binding.recycler, false));
        // Only these two child views raise onItemChildClick. A tap anywhere else on the row goes
        // to the item click listener.
        docSuccessfulAdapter.addChildClickViewIds(R.id.btn_checkbox, R.id.btn_share);
        docSuccessfulAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                DebugLogUtil.d("onItemChildClick");
                if (adapter instanceof DocSuccessfulAdapter) {
                    DocSuccessfulAdapter docSuccessfulAdapter = (DocSuccessfulAdapter) adapter;
                    DocInfo docInfo = docSuccessfulAdapter.getItem(position);
                    if (view.getId() == R.id.btn_checkbox) {
                        // Flips the per-item selection flag that checkDel later reads to build the
                        // delete list.
                        docInfo.setCacheIsSelected(!docInfo.cacheIsSelected);
                    } else if (view.getId() == R.id.btn_share) {
                        startShare(docInfo.translation_url, docInfo.name);
                    }
                }
            }
        });
        docSuccessfulAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (!((DocSuccessfulAdapter) adapter).isEditMode()) {
                    showEditMode();
                }
                // Returning true consumes the long press, so the ordinary item click does not also
                // open the document.
                return true;
            }
        });
        docSuccessfulAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (adapter instanceof DocSuccessfulAdapter) {
                    DocSuccessfulAdapter docSuccessfulAdapter = (DocSuccessfulAdapter) adapter;
                    // Row taps do nothing in edit mode, so selection is made only through the
                    // checkbox.
                    if (docSuccessfulAdapter.isEditMode()) {
                        return;
                    }
                    DocInfo docInfo = docSuccessfulAdapter.getItem(position);
                    TransedFragment.open(binding.recycler, docInfo.task_id);
                }
            }
        });
        binding.recycler.setAdapter(docSuccessfulAdapter);

        // The current value is also applied at once, so the list is filled without waiting for an
        // observer callback.
        App.getInstance().getUserSucDocs().observe(this, this::updateRecycle);
        updateRecycle(App.getInstance().getUserSucDocs().getValue());

        RxBus.getInstance().toObservable(this, EventDocInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventDocInfo -> {
                    if (eventDocInfo.isSuccess()) {
                        // The binding check keeps a late event from touching a view that no longer
                        // exists. The adapter is told that a row was added at position 0 of its
                        // list.
                        if(binding!=null) {
                            binding.recycler.getAdapter().notifyItemInserted(0);
                        }
                    }
                }, Throwable::printStackTrace);
        // The adapter was created just above, so this re-shows the bar only if the adapter starts
        // out in edit mode.
        if (docSuccessfulAdapter.isEditMode()) {
            showEditMode();
        }
    }

    private void startShare(String shareUrl, String fileName) {
        //调用系统分享
        Intent shareIntent = new Intent();
        //设置分享行为
        shareIntent.setAction(Intent.ACTION_SEND);
        // Shares text only: the document name followed by its download link, not the file itself.
        shareIntent.putExtra(Intent.EXTRA_TEXT, fileName + "下载链接: " + shareUrl);
        //设置分享信息格式为文本
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    private void showEditMode() {
        if (inflatedStubView == null) {
            if (binding != null) {
                // Data binding's stub proxy returns null here once the stub has been inflated,
                // which is why the inflated view is cached in a field.
                ViewStub viewStub = binding.layoutStubBtn.getViewStub();
                if (viewStub != null) {
                    inflatedStubView = viewStub.inflate();
                }
            }
        }
        if (inflatedStubView == null) {
            ToastUtil.toast(getActivity(), "切换编辑模式失败");
            return;
        }
        inflatedStubView.setVisibility(View.VISIBLE);
        // Listeners are set again on every entry, replacing the earlier ones on the same buttons.
        inflatedStubView.findViewById(R.id.stub_btn_cancel).setOnClickListener(v -> {
            closeEditMode();
        });
        inflatedStubView.findViewById(R.id.stub_btn_del).setOnClickListener(v -> {
            checkDel();
        });
        DocSuccessfulAdapter docAdapter = (DocSuccessfulAdapter) binding.recycler.getAdapter();
        if (docAdapter != null) {
            List<DocInfo> docInfoList = docAdapter.getData();
            // Clears every selection, so each new edit session starts with nothing checked.
            for (DocInfo docInfo : docInfoList) {
                docInfo.setCacheIsSelected(false);
            }
            docAdapter.setEditMode(true);
        }
    }

    private void checkDel() {
        // Selections are read from the app's list, not from the adapter, so only docs still in
        // that list can be deleted.
        List<DocInfo> userSucDocs = App.getInstance().getUserSucDocs().getValue();
        StringBuilder builder = new StringBuilder();
        List<DocInfo> delDocs = new ArrayList<>();
        if (userSucDocs != null) {
            for (DocInfo docInfo : userSucDocs) {
                if (docInfo.cacheIsSelected) {
                    delDocs.add(docInfo);
                    // Builds a comma-separated id string with a trailing comma: ids a and b give
                    // "a,b,".
                    builder.append(docInfo.task_id);
                    builder.append(",");
                }
            }
        }
        doDel(builder.toString(), delDocs);
    }

    private void doDel(String docTaskIds, final List<DocInfo> delDocs) {
        if (docTaskIds != null && docTaskIds.length() != 0) {
            // Drops the trailing comma, so "a,b," becomes "a,b". An empty string means nothing was
            // selected and goes to the else branch.
            String taskIds = docTaskIds.substring(0, docTaskIds.length() - 1);
            showLoadingDialog();
            ApiHelper.getApiTrans().delete_file(LibraryInit.getInstance().getAppSetting().getOaid(), taskIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResponse -> {
                        disLoadingDialog();
                        // Local removal happens only after the server call succeeds, so a failed
                        // request leaves both the list and edit mode as they were.
                        App.getInstance().removeDocByIds(delDocs);
                        closeEditMode();
                    }, throwable -> {
                        ErrorReportUtil.reportError(throwable);
                        disLoadingDialog();
                        ToastUtil.toast(getActivity(), "删除失败，请稍后重试");
                    });
        } else {
            ToastUtil.toast(getActivity(), "您没选择删除项");
        }
    }

    private void disLoadingDialog() {
        // The dialog helpers act only when MainActivity hosts this fragment. Under any other host
        // they do nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).disLoadingDialog();
        }
    }

    private void showLoadingDialog() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showLoadingDialog();
        }
    }

    private void closeEditMode() {
        if (inflatedStubView != null) {
            inflatedStubView.setVisibility(View.GONE);
        }
        // Selection flags are left as they are here; showEditMode clears them on the next entry.
        DocSuccessfulAdapter docAdapter = (DocSuccessfulAdapter) binding.recycler.getAdapter();
        // Needs the binding and the DocSuccessfulAdapter set in onBindView to still be present.
        docAdapter.setEditMode(false);
    }

    private void updateRecycle(List<DocInfo> docInfoList) {
        // Skips callbacks that arrive when there is no binding. Otherwise the given list becomes
        // the adapter's data.
        if (binding != null) {
            ((DocSuccessfulAdapter) binding.recycler.getAdapter()).setNewInstance(docInfoList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the bottom navigation that screens such as the progress screen hide.
        MainActivity.showOrHideBottomNavView(getActivity(), true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (inflatedStubView != null) {
            // Dropping the reference makes the next view inflate its own stub rather than reuse a
            // view from the destroyed layout.
            inflatedStubView = null;
        }
    }

}
