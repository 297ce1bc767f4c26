/*
 * Binds DataLanguage items to layout_adp_home rows. nickName is the label, and the icon chosen by
 * IconConstant for item.language is the image.
 */
package com.peltero.aitrans.adp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltero.aitrans.IconConstant;
import com.peltero.aitrans.R;
import com.peltero.aitrans.data.DataLanguage;

public class ListAdapter extends BaseQuickAdapter<DataLanguage, BaseViewHolder> {
    public ListAdapter() {
        super(R.layout.layout_adp_home);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataLanguage item) {
        holder.setText(R.id.item_name, item.nickName);
        // Set as the view's background resource, not as an image source.
        holder.setBackgroundResource(R.id.item_img, IconConstant.getLanguageDrawRes(item.language));
    }
}
