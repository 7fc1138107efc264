// Stand-in for an internal class of the AppLovin SDK (obfuscated name): tells an ad view listener
// that an ad failed to display.
package com.applovin.impl.sdk.utils;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

public final class m_2 {

    public static void r(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView view,
                         AppLovinAdViewDisplayErrorCode code) {
        listener.adFailedToDisplay(ad, view, code);
    }
}
