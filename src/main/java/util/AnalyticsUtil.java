package util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.elmemex.coloringbook.item.DataResponseEvent;
import com.elmemex.coloringbook.orm.MyArt;

import db.ArtDao;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import kotlinx.coroutines.e0_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Event logging (to logcat) and small helpers the screens share.
 */
public final class AnalyticsUtil {
    public static final String TAG = "Analytics";
    /**
     * Time of the last accepted click, for a one-second debounce.
     */
    public static long lastClickTime;

    public static void logEvent(String event) {
        Log.d(TAG, event);
    }

    public static void logEvent(String event, String value) {
        Log.d(TAG, event + ": " + value);
    }

    public static void logEventWithValue(String event, String value) {
        logEvent(event, value);
    }

    public static void logEventWithLabel(String event, String label) {
        logEvent(event, label);
    }

    public static void logArtEvent(String event, String artId) {
        logEvent(event, artId);
    }

    public static void logScreen(Activity activity) {
        logEvent("screen", activity.getClass().getSimpleName());
    }

    /**
     * Announces a code to the screens as a DataResponseEvent: 0-2 content applied, 4 save, 5 save
     * and share.
     */
    public static void logCode(int code) {
        logEvent("code", String.valueOf(code));
        EventBus.getDefault().post(new DataResponseEvent(code, null));
    }

    public static String stackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static boolean isVip(Context context) {
        return e0_2.w0(context);
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when pictures may be saved to the gallery. From Android 10 the gallery needs no
     * permission; before it, the storage permission is asked for with the given request code.
     */
    public static boolean checkPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true;
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return false;
    }

    /**
     * Forgets an artwork: its record and the progress files under its folder. The My Art lists
     * reload on their next resume.
     */
    public static void deleteArt(Activity activity, String itemId) {
        MyArt art = ArtDao.findByItemId(itemId);
        if (art != null) ArtDao.delete(art);
        CacheManager.getInstance().markDirty(3);
        new File(e0_2.previewPath(activity, itemId)).delete();
        new File(e0_2.recordPath(activity, itemId)).delete();
    }

    public static Bitmap loadAssetBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
