/*
 * Exercises the callbacks built by CallbackDispatcher, whose integer argument picks the behaviour,
 * together with dialog buttons, rewarded ad helpers and remote config activation, all on a bare
 * Activity under Robolectric. Posted work runs only when a test idles the main looper with
 * ShadowLooper, so each assertion sits after the idle it depends on. Outcomes are read from
 * handler queues, Robolectric's log and toast records, and static flags on RewardedAd. setUp
 * clears the static rewarded ad list and tearDown restores the RewardedAd flags, because both
 * outlive a single test.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.coloring.tm.monetize.yandex.InterstitialAdManager;
import android.os.Handler;
import android.view.View;

import com.elmemex.coloringbook.R;
import com.google.android.gms.tasks.Tasks;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ads.AdHelper;
import app.callback.ConfirmCallback;
import app.coloring.ArtDetailDialog;
import app.ui.dialogs.ButtonDialog;
import app.ui.dialogs.HintDialog;
import app.ui.dialogs.MessageDialog;
import app.ui.dialogs.RatingDialog;
import callback.ActionCallback;
import configcache.ConfigSnapshot;
import remoteconfig.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DispatcherTest {
    private Activity activity;
    /**
     * Counts onConfirm calls across the three dialogs; onCancel is left empty because no test
     * counts cancels.
     */
    private int confirmed;
    private final ConfirmCallback callback = new ConfirmCallback() {
        @Override
        public void onConfirm() {
            confirmed++;
        }

        @Override
        public void onCancel() {
        }
    };

    @Before
    public void setUp() {
        // The rewarded ad list is static, so without clearing it an ad loaded in an earlier test
        // would carry over into this one.
        InterstitialAdManager.rewardedAds.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Tests flip these static switches; restoring them here keeps a test that fails midway
        // from changing the ones after it.
        RewardedAd.grantReward = true;
        RewardedAd.failShow = false;
    }

    @Test
    public void confirmButtonsConfirmThenCloseTheirDialog() {
        MessageDialog message = new MessageDialog(activity, "Delete?");
        RatingDialog rating = new RatingDialog(activity, 50);
        ButtonDialog button = new ButtonDialog(activity);
        message.show();
        rating.show();
        button.show();
        message.listener = callback;
        rating.listener = callback;
        button.listener = callback;
        message.primaryView.performClick();
        rating.positiveButton.performClick();
        button.positiveButton.performClick();
        assertEquals(3, confirmed);
        // Each click has already confirmed, yet every dialog is still open, so the dismissal has
        // to be posted to the main looper rather than done at once.
        assertTrue(message.isShowing() && rating.isShowing() && button.isShowing());
        // Idling 100 ms runs the posted dismissals, which bounds their delay at 100 ms.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(message.isShowing() || rating.isShowing() || button.isShowing());
    }

    @Test
    public void loadedPreviewPostsWatermarkPollOnlyWhileWatermarkShown() {
        ArtDetailDialog dialog = new ArtDetailDialog(activity, "p1", true, null);
        Handler handler = dialog.handler;
        // With watermarkShown false, result 0 for kind 13 posts message 6002 and not 6001; after
        // it is set to true, the same call posts 6001.
        dialog.watermarkShown = false;
        new CallbackDispatcher(dialog, 13).onResult(0);
        assertTrue(handler.hasMessages(6002));
        assertFalse(handler.hasMessages(6001));
        dialog.watermarkShown = true;
        new CallbackDispatcher(dialog, 13).onResult(0);
        assertTrue(handler.hasMessages(6001));
    }

    @Test
    public void consentUpdateShowsFormWhoseDismissalIsLogged() {
        // Kind 15's consent success posts the form display, and idling lets the form show and
        // close; the first log line under the Consent tag records the dismissal.
        new CallbackDispatcher(activity, 15).onConsentInfoUpdateSuccess();
        ShadowLooper.idleMainLooper();
        assertEquals("Consent form dismissed", ShadowLog.getLogsForTag("Consent").get(0).msg);
    }

    @Test
    public void hintDialogLoadsAdThenClosesOnlyAfterReward() {
        HintDialog dialog = new HintDialog(activity);
        dialog.show();
        View watch = dialog.findViewById(R.id.hint_watch);
        watch.performClick();
        // The first click finds no loaded ad, so it shows a toast and starts a load; the idle that
        // follows completes the load.
        assertEquals(activity.getString(2131886587), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertTrue(AdHelper.isRewardedReady());
        // With grantReward off, the ad shows but grants nothing, so the dialog must stay open; the
        // third click, with the reward granted, closes it.
        RewardedAd.grantReward = false;
        watch.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        RewardedAd.grantReward = true;
        watch.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rewardedAdFailingToShowReportsAndReloads() {
        // Loading and idling first makes a rewarded ad ready, so the failure below comes from
        // showing it, not from a missing ad.
        AdHelper.loadRewarded(0, activity, AdHelper.rewardedUnitId);
        ShadowLooper.idleMainLooper();
        final int[] result = {0};
        RewardedAd.failShow = true;
        AdHelper.showRewarded(activity, new ActionCallback() {
            @Override
            public void onResult(int code, String message) {
                result[0] = code;
            }
        }, AdHelper.rewardedUnitId);
        ShadowLooper.idleMainLooper();
        // A failed show reports -1 to the caller and starts a new load, so after idling an ad is
        // ready again.
        assertEquals(-1, result[0]);
        assertTrue(AdHelper.isRewardedReady());
    }

    @Test
    public void activationClearsTheFetchedConfigAndKeepsTheActivatedOne() throws Exception {
        RemoteConfig config = new RemoteConfig();
        ConfigSnapshot activated = new ConfigSnapshot(new JSONArray());
        config.activatedCache.storage.saved = activated;
        config.fetchedCache.storage.saved = new ConfigSnapshot(new JSONArray());
        // Kind 0 on a RemoteConfig acts as a task continuation: given the activated snapshot, it
        // returns true, leaves that same snapshot in the activated cache and empties the fetched
        // cache.
        assertEquals(true, new CallbackDispatcher(config, 0).then(Tasks.forResult(activated)));
        assertSame(activated, config.activatedCache.storage.saved);
        assertNull(config.fetchedCache.storage.saved);
    }

    @Test
    public void adSdkInitialisationReachesSwitchDispatcher() {
        // init starts the ad SDK; its completion callback runs on the main looper and writes the
        // first log line under the NLog monetize tag.
        AdHelper.init(activity);
        ShadowLooper.idleMainLooper();
        assertEquals("SDK initialized", ShadowLog.getLogsForTag("NLog monetize").get(0).msg);
    }
}
