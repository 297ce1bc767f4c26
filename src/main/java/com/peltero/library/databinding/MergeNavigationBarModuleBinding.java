/*
 * Exposes the NavigationBar of the included bar layout. Its static bind methods wrap a view that
 * is already inflated, which is how the screen bindings above fill their includeBar field.
 */
package com.peltero.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltero.library.R;
import com.peltero.library.ui.view.NavigationBar;

/**
 * Binding for the merge_navigation_bar_module layout, which screens include to get a NavigationBar.
 */
public abstract class MergeNavigationBarModuleBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar navigationBar;

  protected MergeNavigationBarModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationBar navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
  }

  public static MergeNavigationBarModuleBinding bind(@NonNull View view) {
    // Passes the component currently set as DataBindingUtil's default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeNavigationBarModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind goes through the data-binding mapper, which checks the view's tag and builds
    // MergeNavigationBarModuleBindingImpl; this cast relies on that.
    return (MergeNavigationBarModuleBinding)bind(component, view, R.layout.merge_navigation_bar_module);
  }
}
