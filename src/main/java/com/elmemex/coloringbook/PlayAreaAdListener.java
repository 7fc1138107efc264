/*
 * When an interstitial closes, logs the exit and sends PlayArea's handler a message with what 8006
 * and arg1 1101, dropping it if the handler is null.
 */
package com.elmemex.coloringbook;

import android.os.Handler;
import android.os.Message;

import callback.ActionCallback;

import util.AnalyticsUtil;

public final class PlayAreaAdListener extends ActionCallback {
    public final PlayArea playArea;

    public PlayAreaAdListener(PlayArea area) {
        playArea = area;
    }

    @Override
    public final void onAdClosed(int placementId, String adName) {
        AnalyticsUtil.logEvent("ad_interstitial_exit");
        Message msg = Message.obtain();
        msg.arg1 = 1101;
        msg.what = 8006;
        Handler handler = playArea.handler;
        if (handler == null) return;
        handler.sendMessage(msg);
    }
}
