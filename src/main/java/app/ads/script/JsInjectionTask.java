/*
 * Runs the stored script through evaluateJavascript on the ad unit's c field, with no result
 * callback. Any Throwable from that call is caught and logged as an error, under the ad unit's e
 * field as tag, with the label and the device API level, so the failure does not escape run.
 */
package app.ads.script;

import android.os.Build;
import android.util.Log;

import com.ironsource.sdk.b.b_2;

/**
 * Evaluates a script in the ad unit's web view, logging any failure.
 */
public final class JsInjectionTask implements Runnable {
    public final b_2 adUnit;
    public final String script;
    public final String adUnitLabel;

    public JsInjectionTask(b_2 adUnit, String script, String adUnitLabel) {
        this.adUnit = adUnit;
        this.script = script;
        this.adUnitLabel = adUnitLabel;
    }

    @Override
    public final void run() {
        try {
            // The null callback means the script's return value is discarded.
            adUnit.c.evaluateJavascript(script, null);
        } catch (Throwable scriptInjectionError) {
            Log.e(adUnit.e, "injectJavaScriptIntoWebView | " +
                    "Error while trying inject JS into external adUnit: " +
                    adUnitLabel + ", " +
                    "Android API level: " + Build.VERSION.SDK_INT);
        }
    }
}
