/*
 * Maps layout resource ids and view tags to the binding classes for this module's eleven layouts.
 * A layout id is first turned into a local constant from 1 to 11 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then equal the expected tag string before a
 * binding is built. getLayoutId does the reverse lookup from tag to resource id, and
 * collectDependencies lists the library mappers whose layouts are not listed here.
 */
package com.peltero.aitrans;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltero.aitrans.databinding.ActivityMainBindingImpl;
import com.peltero.aitrans.databinding.ActivityPrivacyBindingImpl;
import com.peltero.aitrans.databinding.ActivitySplashBindingImpl;
import com.peltero.aitrans.databinding.FragmentDashboardBindingImpl;
import com.peltero.aitrans.databinding.FragmentDownloadSuccessBindingImpl;
import com.peltero.aitrans.databinding.FragmentHomeBindingImpl;
import com.peltero.aitrans.databinding.FragmentNotificationsBindingImpl;
import com.peltero.aitrans.databinding.FragmentTransedBindingImpl;
import com.peltero.aitrans.databinding.FragmentTransingBindingImpl;
import com.peltero.aitrans.databinding.FragmentTransingFailedBindingImpl;
import com.peltero.aitrans.databinding.SheetIrtypeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and the getters
   * treat 0 as a layout this module does not own.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYPRIVACY = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 4;

  private static final int LAYOUT_FRAGMENTDOWNLOADSUCCESS = 5;

  private static final int LAYOUT_FRAGMENTHOME = 6;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 7;

  private static final int LAYOUT_FRAGMENTTRANSED = 8;

  private static final int LAYOUT_FRAGMENTTRANSING = 9;

  private static final int LAYOUT_FRAGMENTTRANSINGFAILED = 10;

  private static final int LAYOUT_SHEETIRTYPE = 11;

  /**
   * Capacity 11 equals the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltero.aitrans.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltero.aitrans.R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltero.aitrans.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltero.aitrans.R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltero.aitrans.R.layout.fragment_download_success, LAYOUT_FRAGMENTDOWNLOADSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltero.aitrans.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltero.aitrans.R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltero.aitrans.R.layout.fragment_transed, LAYOUT_FRAGMENTTRANSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltero.aitrans.R.layout.fragment_transing, LAYOUT_FRAGMENTTRANSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltero.aitrans.R.layout.fragment_transing_failed, LAYOUT_FRAGMENTTRANSINGFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peltero.aitrans.R.layout.sheet_irtype, LAYOUT_SHEETIRTYPE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not registered here yields 0, skips the tag check and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout known here but reached without a tag cannot be matched, so this throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its _0 tag, and any other tag for a known layout throws
      // IllegalArgumentException. Example: activity_main maps to 1, and its tag must be exactly
      // "layout/activity_main_0".
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADSUCCESS: {
          if ("layout/fragment_download_success_0".equals(tag)) {
            return new FragmentDownloadSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSED: {
          if ("layout/fragment_transed_0".equals(tag)) {
            return new FragmentTransedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSING: {
          if ("layout/fragment_transing_0".equals(tag)) {
            return new FragmentTransingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSINGFAILED: {
          if ("layout/fragment_transing_failed_0".equals(tag)) {
            return new FragmentTransingFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transing_failed is invalid. Received: " + tag);
        }
        // Same pattern as the cases above; a new layout needs a constant, a lookup entry, a case
        // here and a key in InnerLayoutIdLookup.
        case  LAYOUT_SHEETIRTYPE: {
          if ("layout/sheet_irtype_0".equals(tag)) {
            return new SheetIrtypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_irtype is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases, so only the tag check has an effect: a known layout whose first view
      // has no tag throws, and every other path returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0, "_all", is registered, so any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the androidx base adapters mapper and the two library mappers below. Layouts from
    // those libraries are resolved by those mappers, not by this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.peltero.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, this class and its map are only initialised when convertBrIdToString first
   * reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys mirror the tag strings checked in getDataBinder and are loaded lazily on the first
   * getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_main_0", com.peltero.aitrans.R.layout.activity_main);
      sKeys.put("layout/activity_privacy_0", com.peltero.aitrans.R.layout.activity_privacy);
      sKeys.put("layout/activity_splash_0", com.peltero.aitrans.R.layout.activity_splash);
      sKeys.put("layout/fragment_dashboard_0", com.peltero.aitrans.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_download_success_0", com.peltero.aitrans.R.layout.fragment_download_success);
      sKeys.put("layout/fragment_home_0", com.peltero.aitrans.R.layout.fragment_home);
      sKeys.put("layout/fragment_notifications_0", com.peltero.aitrans.R.layout.fragment_notifications);
      sKeys.put("layout/fragment_transed_0", com.peltero.aitrans.R.layout.fragment_transed);
      sKeys.put("layout/fragment_transing_0", com.peltero.aitrans.R.layout.fragment_transing);
      sKeys.put("layout/fragment_transing_failed_0", com.peltero.aitrans.R.layout.fragment_transing_failed);
      sKeys.put("layout/sheet_irtype_0", com.peltero.aitrans.R.layout.sheet_irtype);
    }
  }
}
