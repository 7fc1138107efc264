package android.coloring.tm.monetize;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

import java.util.Set;

public class AdApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Initializes the Facebook SDK and its settings off the main thread.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                AdApplication adApplication = AdApplication.this;
                Set<LoggingBehavior> hashSet = FacebookSdk.getLoggingBehaviors();
                // sdkInitialize runs while holding the FacebookSdk class lock, so it cannot interleave
                // with other code synchronized on that class.
                synchronized (FacebookSdk.class) {
                    FacebookSdk.sdkInitialize(adApplication);
                }
                AppEventsLogger.activateApp(adApplication, null);
                // Turns off automatic app event logging; the SDK keeps the setting and hands any
                // Throwable to its crash shield rather than letting it end this thread.
                FacebookSdk.setAutoLogAppEventsEnabled(false);
            }
        }).start();
    }
}
