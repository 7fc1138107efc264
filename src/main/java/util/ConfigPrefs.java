package util;

import android.content.SharedPreferences;

/**
 * The "jesus_color_config" preferences, set once the app's start-up task has run.
 */
public final class ConfigPrefs {
    public static SharedPreferences prefs;
}
