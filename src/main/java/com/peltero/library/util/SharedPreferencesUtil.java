/*
 * Stores objects as Gson JSON strings in private SharedPreferences files, chosen by file name and
 * key. Reading back deserializes them into a requested class. The AppSetting pair uses a fixed
 * file and key. A null context makes saves do nothing and reads return null, or a default
 * AppSetting.
 */
package com.peltero.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.peltero.library.AppSetting;

public class SharedPreferencesUtil {


    private static final String PREFERENCES_APP_SETTING = "preferences_app_setting";
    private static final String KEY_APP_SETTING = "key_app_setting";

    /**
     * Returns null for a null context; every caller checks for that instead of throwing.
     */
    private static SharedPreferences getSharedPreferences(Context context, String name) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String json, String sp, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, sp);
        // apply updates memory at once and writes to disk asynchronously, so no success or failure
        // comes back.
        if (sharedPreferences != null)
            sharedPreferences.edit().putString(key, json).apply();
    }

    /**
     * Serialises t with a new Gson instance; a null t is stored as the JSON text null.
     */
    public static <T>void save(Context context, T t , String sp, String key) {
        save(context, toGson(t), sp, key);
    }

    private static String getData(Context context, String sp, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, sp);
        if (sharedPreferences == null)
            return null;

        return sharedPreferences.getString(key, null);
    }

    /**
     * Returns null when the context is null or the key has no stored value.
     */
    public static <T>T getData(Context context, String sp, String key, Class<T> tClass) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, sp);
        String json = null;
        if (sharedPreferences != null)
            json = sharedPreferences.getString(key, null);
        return getT(context, json, tClass);
    }

    public static void saveAppSetting(Context context, AppSetting appSetting) {
        save(context, appSetting, PREFERENCES_APP_SETTING, KEY_APP_SETTING);
    }


    private static <T> String toGson(T t) {
        return new Gson().toJson(t);
    }

    /**
     * Falls back to a fresh AppSetting when nothing is stored, the context is null, or parsing
     * yields null, so this never returns null.
     */
    public static AppSetting getAppSetting(Context context) {
        AppSetting t = getT(context, getData(context, PREFERENCES_APP_SETTING, KEY_APP_SETTING), AppSetting.class);
        if (t == null) {
            return new AppSetting();
        }
        return t;
    }


    private static <T> T getT(Context context, String json, Class<T> tClass) {
        T t = null;
        // A missing value skips parsing and yields null.
        if (json != null)
            t = GsonUtils.GsonToBean(json, tClass);
        return t;
    }

}
