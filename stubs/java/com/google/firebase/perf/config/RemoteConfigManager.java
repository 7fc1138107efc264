// Stand-in for Firebase Performance's remote config manager: a failed fetch is logged.
package com.google.firebase.perf.config;

import android.util.Log;

public class RemoteConfigManager {

    public static void b(RemoteConfigManager manager, Exception error) {
        Log.w("FirebasePerformance", "Remote config fetch failed", error);
    }
}
