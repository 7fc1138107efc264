/*
 * Runs one of several deferred jobs, picked by the integer action code and applied to the target,
 * which run() casts to the type that code expects. Code 0 sets up app-wide services, code 1 sets
 * up a banner and loads an interstitial on a play screen, and code 2 signals a dialog's handler
 * after a short pause. Codes 3 to 8 pass the target to ad-library calls, and any other code checks
 * a database directory. A target of the wrong type throws ClassCastException out of run().
 */
package app.tasks;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.elmemex.coloringbook.GameApp;
import com.elmemex.coloringbook.PlayArea;
import com.elmemex.coloringbook.R;
import com.elmemex.coloringbook.http.DataCacheManager;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.view.ScarBannerContainer;
import com.vungle.ads.p_2;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

import ads.AdManager;
import ads.BannerLoader;

import android.coloring.tm.monetize.yandex.BannerEventListener;

import app.coloring.ArtDetailDialog;

import ads.AdHelper;

import app.billing.BillingManager;

import banner.BannerCallback;

import tracking.Analytics;

import util.AnalyticsUtil;
import util.ConfigPrefs;
import util.PrefUtils;
import util.SoundPlayer;
import util.StartupTask;

import io.objectbox.BoxStore;

public final class ActionTask implements Runnable {
	/**
	 * Selects the branch of run(): codes 0 to 8 have their own cases, and any other value takes
	 * the default.
	 */
	public final int action;
	/**
	 * Cast in run() to what the action needs: GameApp for 0, PlayArea for 1, ArtDetailDialog for
	 * 2, and a path String for the default.
	 */
	public final Object target;
	public ActionTask(Object target, int action) {
		this.action = action;
		this.target = target;
	}
	@Override
	public final void run() {
		int removeAds;
		switch (action) {
			case 0:
				GameApp app = (GameApp) target;
				// One try covers every setup step, so an exception in any step is printed and
				// skips all the steps after it; for example, a billing failure leaves SoundPlayer
				// and ConfigPrefs unset.
				try {
					new FlurryAgent.Builder().withCaptureUncaughtExceptions(true).withLogEnabled(true)
							.withPerformanceMetrics(FlurryPerformance.ALL).build(app, "YOUR_FLURRY_API_KEY");
					DataCacheManager.getInstance().init(app);
					Analytics.INSTANCE.init(app);
					if (BillingManager.instance == null) {
						BillingManager.instance = new BillingManager();
					}
					BillingManager billing = BillingManager.instance;
					Context billingContext = app.getApplicationContext();
					BillingClient client = billing.billingClient = BillingClient.newBuilder(billingContext)
							.setListener(billing.purchasesListener).enablePendingPurchases().build();
					billing.context = billingContext;
					client.startConnection(new androidx.privacysandbox.ads.adservices.java.internal.c_2());
					Context taskContext = app.getApplicationContext();
					new StartupTask(taskContext).execute(new Void[0]);
					SoundPlayer soundPlayer = SoundPlayer.INSTANCE;
					soundPlayer.context = app;
					// SoundPool.load returns an id at once and loads in the background; the id is
					// stored on the shared SoundPlayer.
					soundPlayer.soundId = SoundPlayer.soundPool.load(app, 2131820550, 1);
					ConfigPrefs.prefs = app.getSharedPreferences("jesus_color_config", 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				final PlayArea area = (PlayArea) target;
				// removeAds is 0 only when the stored "sp:remove:ads" int reads 0, and only then
				// is a banner set up.
				if (PrefUtils.getInt(area.getApplicationContext(), 0, "sp:remove:ads") == 0) {
					removeAds = 0;
				} else {
					removeAds = 1;
				}
				if (removeAds == 0) {
					View view = area.findViewById(R.id.adContainer);
					if (view != null) {
						// Visibility 0 is View.VISIBLE, so the container is changed only when it
						// is hidden or gone.
						if (view.getVisibility() != 0) {
							view.setVisibility(View.VISIBLE);
						}
						// Both branches fill the same adContainer: a Yandex sticky banner when
						// GameApp.isSubscribed is true, and otherwise a BannerLoader with
						// AdHelper.bannerUnitId.
						if (GameApp.isSubscribed) {
							BannerCallback eventsImpl = new BannerCallback();
							BannerAdView bannerAdView = new BannerAdView(area);
							ViewGroup viewGroup = area.findViewById(R.id.adContainer);
							viewGroup.addView(bannerAdView);
							bannerAdView.setAdUnitId("YOUR_YANDEX_BANNER_AD_UNIT_ID");
							DisplayMetrics displayMetrics = area.getResources().getDisplayMetrics();
							// The width is given in dp: 1080 px at density 2.75 gives 392.7, which
							// rounds to 393.
							bannerAdView.setAdSize(BannerAdSize.stickySize(area, Math.round(displayMetrics.widthPixels / displayMetrics.density)));
							AdRequest adRequest = new AdRequest.Builder().build();
							bannerAdView.setBannerAdEventListener(new BannerEventListener(eventsImpl));
							bannerAdView.loadAd(adRequest);
						} else {
							AdManager.getInstance();
							AnalyticsUtil.logScreen(area);
							String adId = AdHelper.bannerUnitId;
							LinearLayout linearLayout = area.findViewById(R.id.adContainer);
							BannerLoader builder = new BannerLoader();
							builder.activity = area;
							builder.adUnitId = adId;
							builder.container = linearLayout;
							builder.load();
						}
					}
				}
				// The interstitial load runs even when ads are removed or the container is
				// missing.
				AdHelper.loadInterstitial(area, null, AdHelper.interstitialUnitId);
				break;
			case 2:
				ArtDetailDialog dialog = (ArtDetailDialog) target;
				try {
					// The 100 ms pause blocks the thread running this task before message 0
					// reaches the dialog's handler; a null handler is skipped.
					Thread.sleep(100L);
					Handler handler = dialog.handler;
					if (handler != null) {
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				UnityAdsImplementation.a((IUnityAdsTokenListener)target);
				break;
			case 4:
				ShowOperationState.c((ShowOperationState)target);
				break;
			case 5:
				ScarBannerContainer.a((ScarBannerContainer)target);
				break;
			case 6:
				((IUnityAdsInitializationListener)target).onInitializationComplete();
				break;
			case 7:
				p_2.a((p_2)target);
				break;
			case 8:
				com.vungle.ads.internal.util.a_2.a((com.vungle.ads.internal.util.a_2)target);
				break;
			default:
				// The target is treated as a file path, and the boolean from isDatabaseOpen is not
				// kept.
				try {
					BoxStore.isDatabaseOpen(new java.io.File((String)target));
				} catch (java.io.IOException e) {
					e.printStackTrace();
				}
				break;
		}
	}
}
