/*
 * Lets subclasses supply a layout id and a setup hook. onCreateView inflates that layout through
 * DataBindingUtil, stores the binding, runs onBindView with the root, and returns the root.
 */
package com.peltero.library.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Fragment whose view is the data-binding layout getCustomContentView(). onBindView runs inside
 * onCreateView; binding is null again after onDestroyView.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    protected B binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container, because the returned root is added by the
        // fragment manager. The layout must be a data-binding layout, or getRoot below fails.
        binding = DataBindingUtil.inflate(inflater, getCustomContentView(), container, false);
        View root = binding.getRoot();
        // Runs while binding is set, so subclasses can configure views before the fragment shows
        // them.
        onBindView(root, container, savedInstanceState);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference frees the old views while the fragment lives on, so use binding
        // only between onCreateView and onDestroyView.
        binding = null;
    }

    public abstract int getCustomContentView();

    protected abstract void onBindView(View view, ViewGroup container, Bundle savedInstanceState);

    public abstract String getFragmentTag();
}
