// Stand-in for BaseRecyclerViewAdapterHelper 3.x, which no reachable registry serves.
package com.chad.library.adapter.base.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder whose setters look the child up by id and return the holder for chaining.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    /** The child with this id, or null. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        this.<TextView>findView(viewId).setText(value);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        this.<ImageView>findView(viewId).setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        findView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /** GONE when isGone, else VISIBLE. */
    public BaseViewHolder setGone(int viewId, boolean isGone) {
        findView(viewId).setVisibility(isGone ? View.GONE : View.VISIBLE);
        return this;
    }

    /** VISIBLE when isVisible, else INVISIBLE. */
    public BaseViewHolder setVisible(int viewId, boolean isVisible) {
        findView(viewId).setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
