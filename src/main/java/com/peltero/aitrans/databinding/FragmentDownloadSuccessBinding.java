/*
 * Abstract binding for fragment_download_success that exposes a button, three TextViews and the
 * included navigation bar, all supplied by the generated subclass.
 */
package com.peltero.aitrans.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

/**
 * Binding for the fragment_download_success layout.
 */
public abstract class FragmentDownloadSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBackground;

  @NonNull
  public final TextView docFromTo;

  @NonNull
  public final TextView docTitle;

  @NonNull
  public final MergeNavigationBarModuleBinding includeBar;

  /**
   * The page's own title view, separate from docTitle.
   */
  @NonNull
  public final TextView title;

  /**
   * The parameters follow the fields' alphabetical order (btnBackground, docFromTo, docTitle,
   * includeBar, title), and the subclass must pass its views in that same order.
   */
  protected FragmentDownloadSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBackground,
      TextView docFromTo,
      TextView docTitle,
      MergeNavigationBarModuleBinding includeBar,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackground = btnBackground;
    this.docFromTo = docFromTo;
    this.docTitle = docTitle;
    this.includeBar = includeBar;
    this.title = title;
  }
}
