// Stand-in for the Flurry analytics SDK: a session start is logged to logcat; nothing is sent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {

    public static class Builder {
        private boolean captureUncaughtExceptions;
        private boolean logEnabled;
        private int performanceMetrics;

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            this.captureUncaughtExceptions = capture;
            return this;
        }

        public Builder withLogEnabled(boolean enabled) {
            this.logEnabled = enabled;
            return this;
        }

        public Builder withPerformanceMetrics(int metrics) {
            this.performanceMetrics = metrics;
            return this;
        }

        /**
         * Unlike Flurry, which initializes its agent here, this only logs, and it does nothing
         * when logging is off.
         */
        public void build(Context context, String apiKey) {
            if (logEnabled) {
                Log.i("FlurryAgent", "Session started for " + apiKey + " (crash capture "
                        + captureUncaughtExceptions + ", metrics " + performanceMetrics + ")");
            }
        }
    }
}
