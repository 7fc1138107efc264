/*
 * A singleton that forwards each call to AnalyticsUtil, which writes the event to logcat; init
 * logs one event carrying the package name.
 */
package tracking;

import android.content.Context;

import util.AnalyticsUtil;

/**
 * The analytics singleton: events go to logcat.
 */
public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    public void init(Context context) {
        AnalyticsUtil.logEvent("analytics_init", context.getPackageName());
    }

    public void logEvent(String event) {
        AnalyticsUtil.logEvent(event);
    }

    public void logEventWithParam(String event, String param) {
        AnalyticsUtil.logEvent(event, param);
    }
}
