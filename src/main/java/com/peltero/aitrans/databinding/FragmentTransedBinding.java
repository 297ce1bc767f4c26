/*
 * Abstract binding for fragment_transed that exposes a button, a SeekBar, three TextViews and the
 * included navigation bar. The generated subclass finds each view and passes it to the
 * constructor.
 */
package com.peltero.aitrans.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

/**
 * Binding for the fragment_transed layout.
 */
public abstract class FragmentTransedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBackground;

  @NonNull
  public final TextView docFromTo;

  @NonNull
  public final TextView docTitle;

  @NonNull
  public final MergeNavigationBarModuleBinding includeBar;

  /**
   * The only SeekBar among these bindings; it is exposed like the other views, with no value bound
   * to it here.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  /**
   * The parameters follow the fields' alphabetical order (btnBackground, docFromTo, docTitle,
   * includeBar, seekBar, title), and a subclass must pass its views in that same order.
   */
  protected FragmentTransedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBackground,
      TextView docFromTo,
      TextView docTitle,
      MergeNavigationBarModuleBinding includeBar,
      SeekBar seekBar,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackground = btnBackground;
    this.docFromTo = docFromTo;
    this.docTitle = docTitle;
    this.includeBar = includeBar;
    this.seekBar = seekBar;
    this.title = title;
  }
}
