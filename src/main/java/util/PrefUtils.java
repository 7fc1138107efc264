/*
 * Wraps one private SharedPreferences file, coloring_prefs, with typed getters and setters. Each
 * call fetches the file through prefs(context).
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one preferences file for every caller.
 */
public final class PrefUtils {
    public static final String FILE = "coloring_prefs";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The default comes before the key here, unlike in getString and getBoolean; e0_2.w0 calls it
     * as getInt(context, 0, key).
     */
    public static int getInt(Context context, int def, String key) {
        return prefs(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
