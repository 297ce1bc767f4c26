/*
 * Exposes the views of a failure screen as public final fields that the subclass constructor sets
 * once. These are a button, a seek bar, an ImageView, the binding of the included navigation bar,
 * and three text views, including tvErrorMsg. No variables are declared.
 */
package com.peltero.aitrans.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

/**
 * Binding for the fragment_transing_failed layout.
 */
public abstract class FragmentTransingFailedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBackground;

  @NonNull
  public final TextView docFromTo;

  @NonNull
  public final ImageView docImg;

  @NonNull
  public final TextView docTitle;

  @NonNull
  public final MergeNavigationBarModuleBinding includeBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * Parameters come in the field order above. The generated subclass passes each view from the
   * array slot that its id was mapped to.
   */
  protected FragmentTransingFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBackground,
      TextView docFromTo,
      ImageView docImg,
      TextView docTitle,
      MergeNavigationBarModuleBinding includeBar,
      SeekBar seekBar,
      TextView tvErrorMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackground = btnBackground;
    this.docFromTo = docFromTo;
    this.docImg = docImg;
    this.docTitle = docTitle;
    this.includeBar = includeBar;
    this.seekBar = seekBar;
    this.tvErrorMsg = tvErrorMsg;
  }
}
