/*
 * Base for activities built on data binding: onCreate creates an Rx lifecycle provider, sets the
 * subclass's layout through DataBindingUtil, then hands over to the subclass, which may use both
 * fields from then on.
 */
package com.peltero.library.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * Activity whose content is the data-binding layout getLayoutRes(); setCustomContentView() runs
 * at the end of onCreate.
 */
public abstract class BaseUiActivity<B extends ViewDataBinding> extends AppCompatActivity {

    protected B binding;
    protected LifecycleProvider<Lifecycle.Event> lifecycleProvider;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before the layout so streams bound with it in setCustomContentView already follow
        // this activity.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        binding = DataBindingUtil.setContentView(this, getLayoutRes());
        setCustomContentView();
    }

    public abstract int getLayoutRes();

    public abstract void setCustomContentView();
}
