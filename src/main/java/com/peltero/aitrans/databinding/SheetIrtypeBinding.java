/*
 * An abstract binding with no view fields or variables, so only the root view is kept by the base
 * class.
 */
package com.peltero.aitrans.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the sheet_irtype layout.
 */
public abstract class SheetIrtypeBinding extends ViewDataBinding {
  protected SheetIrtypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
