/*
 * Exposes the two text views of the navigation_bar layout as typed fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each overload
 * without a component argument passes the default component from DataBindingUtil to its deprecated
 * twin, which does the real work through ViewDataBinding with R.layout.navigation_bar.
 */
package com.peltero.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltero.library.R;

public abstract class NavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView llloginsdkNavBack;

  @NonNull
  public final TextView llloginsdkNavTitle;

  /**
   * Receives views already looked up by the subclass; _localFieldCount is the number of observable
   * fields the binding watches.
   */
  protected NavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView llloginsdkNavBack, TextView llloginsdkNavTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llloginsdkNavBack = llloginsdkNavBack;
    this.llloginsdkNavTitle = llloginsdkNavTitle;
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only uses root for its
    // layout parameters.
    return ViewDataBinding.<NavigationBarBinding>inflateInternal(inflater, R.layout.navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is unattached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<NavigationBarBinding>inflateInternal(inflater, R.layout.navigation_bar, null, false, component);
  }

  public static NavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from navigation_bar; the result is cast because the shared
    // bind helper returns the base binding type.
    return (NavigationBarBinding)bind(component, view, R.layout.navigation_bar);
  }
}
