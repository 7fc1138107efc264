// Stand-in for the ironSource native ad listener; only the type is used.
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {
}
