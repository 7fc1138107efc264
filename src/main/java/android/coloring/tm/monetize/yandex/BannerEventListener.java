/*
 * Adapts banner ad events to the app's callback. Only an impression is forwarded, as onShown with
 * a fixed unit id string. Clicks, loads, load failures and leaving or returning to the app are
 * ignored.
 */
package android.coloring.tm.monetize.yandex;

import banner.BannerCallback;
import callback.ActionCallback;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public final class BannerEventListener implements BannerAdEventListener {
    public final ActionCallback listener;
    public final String bannerUnitId;

    public BannerEventListener(BannerCallback listener) {
        this.listener = listener;
        // The id is a constant string, not a constructor argument, so every impression reports the
        // same value whichever banner was loaded.
        this.bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onLeftApplication() {
    }

    @Override
    public final void onReturnedToApplication() {
    }

    @Override
    public final void onImpression(ImpressionData impressionData) {
        ActionCallback actionCallback = this.listener;
        if (actionCallback != null) {
            actionCallback.onShown(this.bannerUnitId);
        }
    }
}
