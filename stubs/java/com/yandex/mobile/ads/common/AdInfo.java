// Stand-in for the Yandex Mobile Ads SDK: what a loaded ad was loaded for.
package com.yandex.mobile.ads.common;

public final class AdInfo {
    private final String adUnitId;

    public AdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
