// Stand-in for the Unity Ads SDK: told when initialisation completes.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
}
