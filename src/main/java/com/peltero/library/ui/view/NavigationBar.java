/*
 * Custom title bar view: it inflates its own binding into itself, sets the title text on request,
 * can hide the back view, and turns a back-view click into a back press on whichever
 * ComponentActivity its context wraps. The setters return the bar so calls can be chained.
 */
package com.peltero.library.ui.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.peltero.library.databinding.NavigationBarBinding;

/**
 * Title bar with a back view that takes the host activity back (its OnBackPressedDispatcher).
 */
public class NavigationBar extends FrameLayout {

    private final NavigationBarBinding binding;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = NavigationBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.llloginsdkNavBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // The view's context can be a ContextWrapper around the activity, so base contexts
                // are peeled off until a ComponentActivity appears or the chain ends.
                while (!(c instanceof ComponentActivity) && c instanceof ContextWrapper) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                // When no activity is found, the click does nothing.
                if (c instanceof ComponentActivity) {
                    ((ComponentActivity) c).getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });
    }

    public NavigationBar setTitleText(String title) {
        binding.llloginsdkNavTitle.setText(title);
        return this;
    }

    public NavigationBar hideTopLeftView() {
        binding.llloginsdkNavBack.setVisibility(View.GONE);
        return this;
    }
}
