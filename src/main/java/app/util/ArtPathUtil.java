/*
 * Builds the paths for an artwork's saved picture (.png) and replay (.gif) in a "saved" folder
 * under the storage root. It also renders that picture from the artwork's preview, optionally
 * stamping the app name in the corner, and copies the result into the gallery. Each path call
 * creates the folder first when it is missing.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.elmemex.coloringbook.R;

import java.io.File;
import java.io.FileOutputStream;

import kotlinx.coroutines.e0_2;
import storage.StoragePaths;
import util.FileStore;

/**
 * Where an artwork is saved for the user: the picture and the replay video.
 */
public final class ArtPathUtil {

    private static String dir() {
        File dir = new File(StoragePaths.getRootDir(), "saved");
        // Called on every path lookup; an existing folder is left as it is.
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getPicturePath(String itemId) {
        return dir() + File.separator + itemId + ".png";
    }

    public static String getVideoPath(String itemId) {
        return dir() + File.separator + itemId + ".gif";
    }

    /**
     * Writes the artwork's preview image to path, with the app's name in the corner when watermark,
     * and copies it into the gallery.
     */
    public static void savePicture(Activity activity, String path, String itemId, boolean watermark) {
        Bitmap preview = BitmapFactory.decodeFile(e0_2.previewPath(activity, itemId));
        // With no readable preview, nothing is written or copied to the gallery.
        if (preview == null) return;
        // Decoded bitmaps may be immutable, and a Canvas needs a mutable bitmap, hence the
        // ARGB_8888 copy.
        Bitmap picture = preview.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0x99000000);
            // Text size follows the width, e.g. 700 px wide gives 50 px text. It is drawn
            // right-aligned, 25 px in from the right edge and above the bottom edge.
            paint.setTextSize(picture.getWidth() / 14f);
            paint.setTextAlign(Paint.Align.RIGHT);
            new Canvas(picture).drawText(activity.getString(R.string.app_name), picture.getWidth() - paint.getTextSize() / 2,
                    picture.getHeight() - paint.getTextSize() / 2, paint);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileStore.toGallery(activity, path, itemId + ".png", "image/png");
    }
}
