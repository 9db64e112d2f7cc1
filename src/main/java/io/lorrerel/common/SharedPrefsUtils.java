/*
 * Static helpers that each open a named SharedPreferences file in private mode, then read one key,
 * write one key, remove one key or clear the whole file. Every change goes through an editor
 * followed by commit(), which writes synchronously and blocks the calling thread until it
 * finishes.
 */
package io.lorrerel.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtils {

    public static void clearPrefs(Context context, String prefName) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // clear() drops every key in the named file; commit() applies that before the method
        // returns.
        editor.clear();
        editor.commit();
    }

    public static Boolean getBoolean(Context context,
                                     String sharedPreferencesName,
                                     String key,
                                     boolean defaultValue) {

        SharedPreferences sp = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        // The boxed result is never null because defaultValue is a primitive.
        // SharedPreferences.getBoolean throws ClassCastException if the key holds another type.
        return sp.getBoolean(key, defaultValue);
    }

    public static Long getLong(Context context,
                               String sharedPreferencesName,
                               String key,
                               Long defaultValue) {

        SharedPreferences sp = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        // defaultValue is unboxed for getLong, so passing null throws NullPointerException even
        // when the key exists.
        return sp.getLong(key, defaultValue);
    }


    public static String getString(Context context,
                                    String sharedPreferencesName,
                                    String key,
                                    String defaultValue) {

        SharedPreferences sp = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }
    public static void removePref(Context context,
                                     String sharedPreferencesName,
                                     String key) {
        SharedPreferences sp = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removing a key that is not present leaves the file unchanged.
        editor.remove(key);
        editor.commit();
    }
    public static void putBoolean(Context context,
                                     String sharedPreferencesName,
                                     String key,
                                     Boolean value) {

        SharedPreferences sp = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // value is unboxed here, so a null Boolean throws NullPointerException before anything is
        // written.
        editor.putBoolean(key, value);
        editor.commit();
    }


    public static void putLong(Context context,
                                 String sharedPreferencesName,
                                 String key,
                                 Long value) {

        SharedPreferences sp = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Same unboxing as putBoolean: a null Long throws NullPointerException and nothing is
        // stored.
        editor.putLong(key, value);
        editor.commit();
    }


    public static void putString(Context context,
                                    String sharedPreferencesName,
                                    String key,
                                    String value) {

        SharedPreferences sp = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // SharedPreferences treats a null value here the same as removing the key.
        editor.putString(key, value);
        editor.commit();
    }
}
