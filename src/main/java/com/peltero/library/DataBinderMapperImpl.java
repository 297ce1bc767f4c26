/*
 * Resolves the library module's two layouts to their binding classes for the data-binding runtime.
 * getDataBinder maps a resource id to a small internal code, then checks the root's tag string
 * before building MergeNavigationBarModuleBindingImpl or NavigationBarBindingImpl. getLayoutId
 * maps a tag back to a resource id. The tag strings in the switch and in InnerLayoutIdLookup must
 * stay identical.
 */
package com.peltero.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltero.library.databinding.MergeNavigationBarModuleBindingImpl;
import com.peltero.library.databinding.NavigationBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the library's layout resource ids to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for an unknown key, which getDataBinder
   * treats as not handled here.
   */
  private static final int LAYOUT_MERGENAVIGATIONBARMODULE = 1;

  private static final int LAYOUT_NAVIGATIONBAR = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltero.library.R.layout.merge_navigation_bar_module, LAYOUT_MERGENAVIGATIONBARMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltero.library.R.layout.navigation_bar, LAYOUT_NAVIGATIONBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table gives 0, which skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a root tag the layout cannot be verified, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MERGENAVIGATIONBARMODULE: {
          // Only this exact tag is accepted, and any other tag throws IllegalArgumentException.
          if ("layout/merge_navigation_bar_module_0".equals(tag)) {
            return new MergeNavigationBarModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merge_navigation_bar_module is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONBAR: {
          if ("layout/navigation_bar_0".equals(tag)) {
            return new NavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_bar is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form is never matched here and always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag that is not in the table gives 0, the same value the id lookup treats as absent.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is known; any other id gets null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An empty list: this mapper depends on no other mapper.
    return new ArrayList<DataBinderMapper>(0);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/merge_navigation_bar_module_0", com.peltero.library.R.layout.merge_navigation_bar_module);
      sKeys.put("layout/navigation_bar_0", com.peltero.library.R.layout.navigation_bar);
    }
  }
}
