// Stand-in for the AppLovin MAX full-screen ad: there is no ad to show, so showing only logs.
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.util.Log;

public class MaxFullscreenAdImpl {

    public static void a(MaxFullscreenAdImpl ad, String placement, String customData, Activity activity) {
        Log.i("AppLovinSdk", "No full-screen ad to show for placement " + placement);
    }
}
