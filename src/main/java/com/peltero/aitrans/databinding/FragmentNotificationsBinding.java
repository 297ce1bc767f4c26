/*
 * Abstract binding for fragment_notifications that exposes the included navigation bar and three
 * TextViews, all supplied by the generated subclass.
 */
package com.peltero.aitrans.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

/**
 * Binding for the fragment_notifications layout.
 */
public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final MergeNavigationBarModuleBinding includeBar;

  @NonNull
  public final TextView tvRollback;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final TextView tvYinsi;

  /**
   * The parameters follow the fields' alphabetical order (includeBar, tvRollback, tvXieyi,
   * tvYinsi), and the subclass must pass its views in that same order.
   */
  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MergeNavigationBarModuleBinding includeBar,
      TextView tvRollback,
      TextView tvXieyi,
      TextView tvYinsi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBar = includeBar;
    this.tvRollback = tvRollback;
    this.tvXieyi = tvXieyi;
    this.tvYinsi = tvYinsi;
  }
}
