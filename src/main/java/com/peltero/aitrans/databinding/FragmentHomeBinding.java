/*
 * Abstract binding for fragment_home that gives typed access to the language pickers, the swap
 * icon, the picked-document row, the upload button, a RecyclerView and the included navigation
 * bar. The generated subclass finds each view and passes it to the constructor.
 */
package com.peltero.aitrans.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

/**
 * Binding for the fragment_home layout.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpload;

  @NonNull
  public final ImageView icExchange;

  @NonNull
  public final MergeNavigationBarModuleBinding includeBar;

  /**
   * Despite the shared prefix, layoutDel and layoutImg are ImageViews, while layoutDoc is a
   * LinearLayout.
   */
  @NonNull
  public final ImageView layoutDel;

  @NonNull
  public final LinearLayout layoutDoc;

  @NonNull
  public final ImageView layoutImg;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFrom;

  /**
   * tvFromTo is a single view, separate from tvFrom and tvTo.
   */
  @NonNull
  public final TextView tvFromTo;

  @NonNull
  public final TextView tvTo;

  /**
   * The twelve parameters follow the fields' alphabetical order, and the subclass must pass its
   * views in that same order, or the casts would put the wrong views into fields of the same type.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpload,
      ImageView icExchange,
      MergeNavigationBarModuleBinding includeBar,
      ImageView layoutDel,
      LinearLayout layoutDoc,
      ImageView layoutImg,
      RecyclerView recycler,
      TextView tvDes,
      TextView tvFileName,
      TextView tvFrom,
      TextView tvFromTo,
      TextView tvTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpload = btnUpload;
    this.icExchange = icExchange;
    this.includeBar = includeBar;
    this.layoutDel = layoutDel;
    this.layoutDoc = layoutDoc;
    this.layoutImg = layoutImg;
    this.recycler = recycler;
    this.tvDes = tvDes;
    this.tvFileName = tvFileName;
    this.tvFrom = tvFrom;
    this.tvFromTo = tvFromTo;
    this.tvTo = tvTo;
  }
}
