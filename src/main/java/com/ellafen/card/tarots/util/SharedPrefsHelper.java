/*
 * Reads and writes values in one private SharedPreferences file: typed getters fall back to
 * defaults and setters save with apply. Key names are exposed through getters so callers share the
 * same strings, but every method accepts any key.
 */
package com.ellafen.card.tarots.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsHelper {
    private static final String adCountKey = "count_ads";
    private static final String checkRateCountKey = "count_check_rate";
    private static final String clickCountKey = "count_click";
    private static final String clickTimeKey = "time_click";
    public static final SharedPrefsHelper INSTANCE = new SharedPrefsHelper();
    /**
     * Every method opens this same file, so all keys, whichever caller uses them, share one
     * namespace.
     */
    private static final String prefsFileName = "entadot03052019_prefs";
    private static final String saveAdsKey = "save_ads";
    private static final String sourceKey = "abi_nguon";
    private static final String timeShowFullKey = "time_show_full";

    public final String getSourceKey() {
        return sourceKey;
    }

    public final String getAdCountKey() {
        return adCountKey;
    }

    public final String getCheckRateCountKey() {
        return checkRateCountKey;
    }

    public final String getClickCountKey() {
        return clickCountKey;
    }

    public final String getSaveAdsKey() {
        return saveAdsKey;
    }

    public final String getTimeShowFullKey() {
        return timeShowFullKey;
    }

    public final String getClickTimeKey() {
        return clickTimeKey;
    }

    private SharedPrefsHelper() {
    }

    public final String getString(Context context, String key) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A missing key yields the empty default rather than null.
        String string = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getString(key, "");
        if (string != null) {
            return string;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final int getInt(Context context, String key) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A missing key gives 0; a key stored with another type throws ClassCastException.
        return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public final long getLong(Context context, String key) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A missing key gives 0, which callers cannot tell apart from a stored 0.
        return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public final void putString(Context context, String key, String value) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // The value must be non-null; this class offers no way to remove a key.
        Intrinsics.checkParameterIsNotNull(value, "value");
        // apply() updates memory at once and writes to disk in the background, so a following get
        // sees the new value but a crash straight after may lose it.
        context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public final void putInt(Context context, String key, int value) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // Saved with apply, like putString, so the write reaches disk later.
        context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public final void putLong(Context context, String key, long value) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // Saved with apply; a long stored here is read back only through getLong, since getInt on
        // the same key throws.
        context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
