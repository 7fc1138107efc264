/*
 * Gets the running process's name from Application.getProcessName, available from Android 9.
 */
package util;

import android.app.Application;
import android.content.Context;

public final class ProcessUtils {
    public static String currentProcessName(Context context) {
        return Application.getProcessName();
    }
}
