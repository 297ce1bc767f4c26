// Stand-in for BaseRecyclerViewAdapterHelper 3.x, which no reachable registry serves.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One layout per row, bound by convert. Keeps the list it is given, so callers may change that list
 * and call notify*. While the data is empty, the empty view (if set) is the only row.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private View emptyView;
    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    /** Whether the RecyclerView was last told about the empty row. */
    private boolean emptyShown;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
        // A notifyItem* that adds or drops the empty row becomes a full refresh, so row counts agree.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyShown = showsEmptyView();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                refreshIfEmptyRowChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                refreshIfEmptyRowChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                refreshIfEmptyRowChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                refreshIfEmptyRowChanged();
            }
        });
    }

    private void refreshIfEmptyRowChanged() {
        if (emptyShown != showsEmptyView()) {
            notifyDataSetChanged();
        }
    }

    protected abstract void convert(@NonNull VH holder, T item);

    /** Uses list itself as the data; null means empty. */
    public void setNewInstance(@Nullable List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Index of item in the data, -1 when absent. */
    public int getItemPosition(@Nullable T item) {
        return data.indexOf(item);
    }

    public void setEmptyView(@NonNull View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    /** Only child views with these ids report to the OnItemChildClickListener. */
    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    private boolean showsEmptyView() {
        return emptyView != null && data.isEmpty();
    }

    /**
     * Counts only the data rows or the single empty row; the library's own BaseQuickAdapter also
     * counts header and footer rows, which this stub does not have.
     */
    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            // A fresh box per holder, so the one empty view can move between holders.
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            box.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return (VH) new BaseViewHolder(box);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final VH holder = (VH) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(this, v, position);
        });
        for (int id : childClickViewIds) {
            View child = view.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int position = holder.getBindingAdapterPosition();
                    if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemChildClickListener.onItemChildClick(this, v, position);
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() != EMPTY_VIEW) {
            convert(holder, getItem(position));
        }
    }
}
