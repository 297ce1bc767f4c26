/*
 * Binds translation documents to adapter_doc_unsuccessful rows, showing title, language pair, a
 * status text and a file-type icon. Unlike the successful-list adapter, it has no edit mode or
 * selection state.
 */
package com.peltero.aitrans.adp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltero.aitrans.LanguageCons;
import com.peltero.aitrans.MimeType;
import com.peltero.aitrans.R;
import com.peltero.aitrans.data.ResponseDocList;

public class DocUnsuccessfulAdapter extends BaseQuickAdapter<ResponseDocList.DocInfo, BaseViewHolder> {
    public DocUnsuccessfulAdapter() {
        super(R.layout.adapter_doc_unsuccessful);
    }

    @Override
    protected void convert(BaseViewHolder holder, ResponseDocList.DocInfo item) {
        holder.setText(R.id.doc_title, item.name);
        holder.setText(R.id.doc_from_to, LanguageCons.getLanguageFromTo(item.from, item.to));
        // The displayed text comes from ResponseDocList.getTaskStatus mapping the item's status
        // value, not from the raw value.
        holder.setText(R.id.doc_status, ResponseDocList.getTaskStatus(item.status));
        holder.setImageResource(R.id.doc_img, MimeType.getFileDrawRes(item.name_type));
    }
}
