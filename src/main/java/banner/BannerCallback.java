package banner;

import callback.ActionCallback;

import util.AnalyticsUtil;

/**
 * The banner's callback: an impression is logged.
 */
public class BannerCallback extends ActionCallback {
    @Override
    public void onShown(String id) {
        AnalyticsUtil.logEvent("ad_banner_show", id);
    }
}
