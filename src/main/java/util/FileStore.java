package util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.util.ArtPathUtil;

/**
 * Text files in the app's own storage, bundled assets, and the files of an artwork.
 */
public final class FileStore {

    /**
     * Returns null when the file is missing or unreadable.
     */
    public static String readFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void writeFile(Context context, String name, String content) throws Exception {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Returns null when the asset cannot be read.
     */
    public static String readAssetFile(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The whole file in memory, or null when it is missing or unreadable.
     */
    public static ByteArrayInputStream openStream(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return new ByteArrayInputStream(readAll(in));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies an exported replay (an animated GIF) to the artwork's video path and into the gallery.
     */
    public static void copyVideo(Context context, String srcPath, String itemId) throws IOException {
        String videoPath = ArtPathUtil.getVideoPath(itemId);
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(videoPath)) {
            out.write(readAll(in));
        }
        toGallery(context, videoPath, itemId + ".gif", "image/gif");
    }

    /**
     * Copies a file into the gallery's pictures.
     */
    public static void toGallery(Context context, String srcPath, String name, String mimeType) {
        try (InputStream in = new FileInputStream(srcPath)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return;
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                out.write(readAll(in));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
