/*
 * Abstract binding for activity_main that gives typed access to the bottom navigation view; the
 * generated subclass finds that view and hands it to the constructor.
 */
package com.peltero.aitrans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for the activity_main layout.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView navView;

  /**
   * Passes the component, root and observed-field count up to ViewDataBinding, then keeps the
   * navigation view.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navView = navView;
  }
}
