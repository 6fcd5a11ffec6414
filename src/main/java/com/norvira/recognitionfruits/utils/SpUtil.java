/*
 * Reads and writes named booleans in one private preferences file; the constants below are the
 * keys callers pass.
 */
package com.norvira.recognitionfruits.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * First-run flags, kept as booleans in SharedPreferences.
 */
public class SpUtil {
    /**
     * These strings are the stored keys, so changing one makes the app forget the flag already
     * saved under it.
     */
    public static final String FIRST_BLEND = "first_bleed";
    public static final String FIRST_FIND = "first_find";
    public static final String FIRST_CONNECT = "first_connect";
    public static final String FIRST_PUZZLE = "first_puzzle";
    private static final String FILE_NAME = "baby_game";

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // defaultObject must be a Boolean: any other type throws ClassCastException, and null
        // fails on unboxing. The result is a boxed Boolean.
        return sp.getBoolean(key, (Boolean) defaultObject);
    }

    public static void setParam(Context context, String key, Object object) {
        // apply writes to disk in the background, but a getParam right after it already sees the
        // new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, (Boolean) object).apply();
    }
}
