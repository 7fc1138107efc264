/*
 * Offers three fixed colour pairs and reads the chosen pair back from two preferences, falling
 * back to the first pair.
 */
package app.coloring.palette;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import util.PrefUtils;

/**
 * The mosaic colour pairs the settings offer, and the one chosen (the first by default).
 */
public final class PaletteManager {
    private static final PaletteManager instance = new PaletteManager();
    public final List<ColorPair> colorPairs = Arrays.asList(new ColorPair("#C8C8C8", "#F2F2F2"),
            new ColorPair("#90CAF9", "#E3F2FD"), new ColorPair("#F48FB1", "#FCE4EC"));

    public static PaletteManager getInstance() {
        return instance;
    }

    public ColorPair getSelectedColors(Context context) {
        String first = PrefUtils.getString(context, "p_first_color", null);
        String second = PrefUtils.getString(context, "p_second_color", null);
        // Both keys must be present; if either is missing, the default pair is returned. The
        // stored strings are not matched against colorPairs, so any saved pair comes back as it
        // was stored.
        return first == null || second == null ? colorPairs.get(0) : new ColorPair(first, second);
    }
}
