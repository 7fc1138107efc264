// Stand-in for the Unity Ads SDK's banner container: there is no banner, so its callback only logs.
package com.unity3d.services.banners.view;

import android.util.Log;

public class ScarBannerContainer {

    public static void a(ScarBannerContainer container) {
        Log.i("UnityAds", "No banner to show");
    }
}
