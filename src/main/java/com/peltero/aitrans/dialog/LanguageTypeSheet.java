/*
 * Shows a bottom sheet with a three-column grid of language choices and a close button, and hands
 * taps on each item's registered child view to the listener the caller passes in. The constructor
 * builds the whole content once, and show() then plays a rotate animation on the close button each
 * time the sheet appears.
 */
package com.peltero.aitrans.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.peltero.aitrans.R;
import com.peltero.aitrans.adp.ListAdapter;
import com.peltero.aitrans.data.DataLanguage;
import com.peltero.library.util.ViewClickDelegate;

import java.util.ArrayList;
import java.util.List;

public class LanguageTypeSheet extends BottomSheetDialog {

    public LanguageTypeSheet(@NonNull Context context, OnItemChildClickListener clickListener) {
        super(context);
        init(clickListener);
    }

    private void init(OnItemChildClickListener clickListener) {
        setContentView(R.layout.sheet_irtype);
        findViewById(R.id.sheet_btn_close).setOnClickListener(new ViewClickDelegate() {
            @Override
            public void vibratorClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.sheet_recycler);
        ListAdapter adapter = new ListAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.setAdapter(adapter);
        List<DataLanguage> languageList = new ArrayList<>();
       languageList.add(new DataLanguage("zh", "中文"));
        languageList.add(new DataLanguage("en", "英文"));
        adapter.setNewInstance(languageList);
        // The listener only fires for child views registered here, so taps elsewhere in an item
        // are ignored. The sheet does not dismiss itself when a language is picked, so the
        // caller's listener decides that.
        adapter.addChildClickViewIds(R.id.item_ir);
        adapter.setOnItemChildClickListener(clickListener);

    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show() so the close button is attached. fillAfter keeps the button
        // at the animation's end rotation once the animation stops.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        findViewById(R.id.sheet_btn_close).startAnimation(animation);
    }
}
