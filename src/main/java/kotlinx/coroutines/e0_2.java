package kotlinx.coroutines;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import storage.StoragePaths;
import util.PrefUtils;

/**
 * The app's own static helpers: dates, screen sizes, an artwork's files and the premium flag.
 */
public final class e0_2 {

    /**
     * Today's date, e.g. "2026-12-16".
     */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Screen width in px.
     */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The folder an artwork's zip is unpacked into: <root>/kpop/<itemId>.
     */
    public static String itemDir(String itemId) {
        File dir = new File(StoragePaths.getRootDir() + File.separator + "kpop" + File.separator + itemId);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * The artwork's paint data, which the paint view loads.
     */
    public static String paintDataPath(Context context, String itemId) {
        return itemDir(itemId) + File.separator + "paint.dat";
    }

    /**
     * The preview image of the artwork as painted so far.
     */
    public static String previewPath(Context context, String itemId) {
        return itemDir(itemId) + File.separator + "preview.png";
    }

    /**
     * The exported replay of the artwork (an animated GIF).
     */
    public static String recordPath(Context context, String itemId) {
        return itemDir(itemId) + File.separator + "record.gif";
    }

    /**
     * True once premium has been bought or restored.
     */
    public static boolean w0(Context context) {
        return PrefUtils.getInt(context, 0, "sp:remove:ads") != 0;
    }

    /**
     * Marks premium as bought; ads and the watermark go away.
     */
    public static void K0(Context context) {
        PrefUtils.putInt(context, "sp:remove:ads", 1);
    }
}
