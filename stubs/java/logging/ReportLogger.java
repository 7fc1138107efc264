// Stand-in for Firebase Crashlytics' logger (name given by the decompiler): writes to logcat.
package logging;

import android.util.Log;

public class ReportLogger {
    public static final ReportLogger DEFAULT = new ReportLogger();

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}
