// Stand-in for the Unity Ads SDK's show operation: there is no ad, so its callback only logs.
package com.unity3d.services.ads.operation.show;

import android.util.Log;

public class ShowOperationState {

    public static void c(ShowOperationState state) {
        Log.i("UnityAds", "No ad to show");
    }
}
