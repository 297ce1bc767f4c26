/*
 * Abstract binding for fragment_dashboard that exposes the included navigation bar, a RecyclerView
 * and a ViewStub wrapped in a ViewStubProxy. The generated subclass supplies all three through the
 * constructor.
 */
package com.peltero.aitrans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

/**
 * Binding for the fragment_dashboard layout.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @NonNull
  public final MergeNavigationBarModuleBinding includeBar;

  /**
   * The proxy wraps a ViewStub, so the stub's views exist only after it has been inflated through
   * the proxy.
   */
  @NonNull
  public final ViewStubProxy layoutStubBtn;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The parameters follow the fields' alphabetical order, and the subclass must pass its views in
   * that same order.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MergeNavigationBarModuleBinding includeBar,
      ViewStubProxy layoutStubBtn,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBar = includeBar;
    this.layoutStubBtn = layoutStubBtn;
    this.recycler = recycler;
  }
}
