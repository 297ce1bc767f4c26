package com.peltero.library;

import android.content.Context;

import com.peltero.library.util.SharedPreferencesUtil;
import com.umeng.commonsdk.UMConfigure;

/**
 * Process-wide entry of the library: the application context, the app name and the one AppSetting.
 */
public class LibraryInit {

    /**
     * Umeng calls run only when this is true. There is no app key here, so it stays false.
     */
    public static boolean UM_ENABLE = false;

    private static LibraryInit instance;

    private final Context context;
    private AppSetting appSetting;

    private LibraryInit(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        instance = new LibraryInit(context);
    }

    /**
     * Null until init has run.
     */
    public static LibraryInit getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    public String getAppName() {
        return context.getString(R.string.app_name);
    }

    /**
     * Loaded on the first call; later calls return the same object, which callers change and save.
     */
    public AppSetting getAppSetting() {
        if (appSetting == null) {
            appSetting = SharedPreferencesUtil.getAppSetting(context);
        }
        return appSetting;
    }

    /**
     * The app key comes from the manifest meta-data UMENG_APPKEY.
     */
    public void initUmeng() {
        if (UM_ENABLE) {
            UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }
}
