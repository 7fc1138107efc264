package util;

import android.content.Context;

import kotlinx.coroutines.e0_2;

/**
 * Whether the user has bought premium.
 */
public final class VipUtils {
    public static boolean check(Context context) {
        return e0_2.w0(context);
    }
}
