/*
 * Binds finished translation documents to adapter_doc_successful rows: title, language pair and
 * file-type icon. An edit-mode flag switches each row between a share button and a selection
 * checkbox. setEditMode rebinds the list so every row follows the flag.
 */
package com.peltero.aitrans.adp;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltero.aitrans.LanguageCons;
import com.peltero.aitrans.MimeType;
import com.peltero.aitrans.R;
import com.peltero.aitrans.data.ResponseDocList;

public class DocSuccessfulAdapter extends BaseQuickAdapter<ResponseDocList.DocInfo, BaseViewHolder> {
    /**
     * Read by convert for every row and changed only through setEditMode.
     */
    private boolean isEditMode;
    public DocSuccessfulAdapter() {
        super(R.layout.adapter_doc_successful);
    }

    @Override
    protected void convert(BaseViewHolder holder, ResponseDocList.DocInfo item) {
        holder.setText(R.id.doc_title, item.name);
        holder.setText(R.id.doc_from_to, LanguageCons.getLanguageFromTo(item.from, item.to));
        holder.setImageResource(R.id.doc_img, MimeType.getFileDrawRes(item.name_type));
        // Each branch sets both views, because rows are recycled. Without this, a reused row could
        // keep the checkbox or share button from the other mode.
        if (isEditMode) {
            holder.setGone(R.id.btn_share, true);
            final CheckBox checkBox = holder.findView(R.id.btn_checkbox);
            checkBox.setVisibility(View.VISIBLE);
            // The checkbox shows item.cacheIsSelected. Nothing in this adapter writes the box
            // state back to the item.
            checkBox.setChecked(item.cacheIsSelected);
        } else {
            holder.setVisible(R.id.btn_share, true);
            holder.setGone(R.id.btn_checkbox, true);
        }
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // A full rebind is needed because the flag affects every visible row, not a single item.
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return isEditMode;
    }
}
