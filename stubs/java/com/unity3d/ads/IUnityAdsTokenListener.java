// Stand-in for the Unity Ads SDK: told the ad token.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
