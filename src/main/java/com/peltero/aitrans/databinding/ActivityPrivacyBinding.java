/*
 * Abstract binding for activity_privacy that exposes the included navigation bar through the
 * library's own binding type.
 */
package com.peltero.aitrans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

/**
 * Binding for the activity_privacy layout.
 */
public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final MergeNavigationBarModuleBinding navigationBar;

  /**
   * Stores the navigation-bar binding the generated subclass passes in, after ViewDataBinding is
   * set up.
   */
  protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MergeNavigationBarModuleBinding navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
  }
}
