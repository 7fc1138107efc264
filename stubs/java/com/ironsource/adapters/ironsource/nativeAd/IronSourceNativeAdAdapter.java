// Stand-in for the ironSource native ad adapter: there is no ad to load, so loading only logs.
package com.ironsource.adapters.ironsource.nativeAd;

import android.util.Log;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import org.json.JSONObject;

public class IronSourceNativeAdAdapter {

    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener,
                         String serverData) {
        Log.i("IronSource", "No native ad to load");
    }
}
