package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elmemex.coloringbook.http.DataCacheManager;

/**
 * Shared device and session values, and the network check.
 */
public final class NetworkUtil {
    public static int sdkVersion;
    public static int versionCode;
    public static int dimenSize;
    public static boolean isVip;
    public static int userType;
    /**
     * Set before the app itself (not a picture) is shared.
     */
    public static boolean isAppShare;
    /**
     * Columns of the picture grids.
     */
    public static int spanCount = 2;

    public static boolean isConnected() {
        Context context = DataCacheManager.getInstance().context;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
