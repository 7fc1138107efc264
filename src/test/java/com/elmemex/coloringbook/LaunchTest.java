/*
 * Tests Launcher from its first frame: how long the splash lasts with and without a launch ad, the
 * first-run policy dialog and topic subscription, rewarded ad results, and the double back press
 * that exits. Each test builds a fresh Launcher and advances looper time with AppStart.run, mostly
 * through runUntil, which stops once a condition holds and reports the simulated clock so
 * durations can be measured. Results are read from Launcher's fields, Robolectric's dialog and
 * toast records, preferences, and static state on AppConfig, InterstitialAdManager,
 * FirebaseMessaging and RewardedAd.
 */
package com.elmemex.coloringbook;

import static com.elmemex.coloringbook.AppStart.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.coloring.tm.monetize.yandex.InterstitialAdManager;
import android.os.SystemClock;
import android.view.View;

import app.ui.dialogs.PolicyDialog;

import ads.AdHelper;

import callback.ActionCallback;

import com.elmemex.coloringbook.item.AppConfig;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import contentserver.ContentServer;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.PrefUtils;

/** The splash, launch ad, first-run steps, rewarded ads and back press, from Launcher. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    static Launcher launch() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    static boolean splash(Launcher launcher) {
        return launcher.findViewById(R.id.iv_launch).getVisibility() == View.VISIBLE;
    }

    static List<Dialog> policyDialogs() {
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof PolicyDialog) found.add(dialog);
        return found;
    }

    /** Runs the main looper in 100 ms steps until done (at most 20 s); returns the clock then. */
    static long runUntil(BooleanSupplier done) throws InterruptedException {
        // 200 steps of 100 ms cap the wait at 20 s of looper time; the condition is checked before
        // each step, so one that already holds costs nothing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) run(100);
        return SystemClock.uptimeMillis();
    }

    @Test
    public void splashEndsAtTenSecondsWithoutAd() throws Exception {
        // Launcher setting 0 gives the splash with no launch ad, and the splash must then end
        // within 200 ms of 10200 ms.
        AppConfig.getIns().setLauncher(0);
        long start = SystemClock.uptimeMillis();
        Launcher launcher = launch();
        // The 200 ms tolerance covers two runUntil steps of 100 ms.
        assertEquals(10200, runUntil(() -> !splash(launcher)) - start, 200);
    }

    @Test
    public void launchAdEndsSplashEarlyAndAppGoesOnWhenClosed() throws Exception {
        AppConfig.getIns().setLauncher(1);
        long start = SystemClock.uptimeMillis();
        Launcher launcher = launch();
        // With setting 1 the progress bar reaches 10000 in under 5 s, yet the splash is still up
        // at that point.
        assertTrue(runUntil(() -> launcher.progressBar.getProgress() == 10000) - start < 5000);
        assertTrue(splash(launcher));
        // Snapshot of the loaded ads; a second later one of them is gone and the splash has ended.
        ArrayList<?> loaded = new ArrayList<>(InterstitialAdManager.loadedInterstitials);
        run(1000);
        assertFalse(InterstitialAdManager.loadedInterstitials.containsAll(loaded));
        assertFalse(splash(launcher));
    }

    @Test
    public void firstRunPolicyAndSubscribeAreRemembered() throws Exception {
        Launcher launcher = launch();
        runUntil(() -> !policyDialogs().isEmpty());
        Dialog policy = policyDialogs().get(0);
        policy.findViewById(R.id.action_button).performClick();
        assertFalse(policy.isShowing());
        // Accepting the policy leads to a topic subscription, recorded as "s" under this
        // preference key.
        runUntil(() -> "s".equals(PrefUtils.getString(launcher, "sp:firebase:sub", "")));
        assertEquals("s", PrefUtils.getString(launcher, "sp:firebase:sub", ""));
        // The topics are cleared, then a second launch runs for 16 s; it must neither show a new
        // policy dialog nor subscribe again, so the single dialog counted is the one from the
        // first launch.
        FirebaseMessaging.getInstance().topics.clear();
        launch();
        run(16000);
        assertEquals(1, policyDialogs().size());
        assertTrue(FirebaseMessaging.getInstance().topics.isEmpty());
    }

    @Test
    public void rewardReachesCallerOnlyWhenGranted() throws Exception {
        Launcher launcher = launch();
        runUntil(AdHelper::isRewardedReady);
        final int[] result = new int[1];
        ActionCallback caller = new ActionCallback() {
            @Override
            public void onResult(int value, String message) {
                result[0] = value;
            }
        };
        AdHelper.showRewarded(launcher, caller, AdHelper.rewardedUnitId);
        run(200);
        // A granted reward reaches the caller as 1.
        assertEquals(1, result[0]);
        RewardedAd.grantReward = false;
        try {
            AdHelper.showRewarded(launcher, caller, AdHelper.rewardedUnitId);
            run(200);
            // Without a grant the caller must not receive 1; the finally block restores the static
            // flag so later tests still get rewards.
            assertNotEquals(1, result[0]);
        } finally {
            RewardedAd.grantReward = true;
        }
    }

    @Test
    public void secondBackPressWithinThreeSecondsFinishes() throws Exception {
        Launcher launcher = launch();
        SecurityManager manager = System.getSecurityManager();
        // The replacement permits every permission check but turns exit into a SecurityException,
        // so the app's exit call can be caught instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            launcher.onBackPressed();
            // Moving the last press 3.5 s into the past puts the second press outside the 3 s
            // window, so it only shows a second toast.
            launcher.lastBackPressTime -= 3500;
            launcher.onBackPressed();
            assertEquals(2, ShadowToast.shownToastCount());
            assertFalse(launcher.isFinishing());
            try {
                // The third press comes right after the second, inside the window, so Launcher
                // finishes and calls exit, which throws here.
                launcher.onBackPressed();
                fail("no exit");
            } catch (SecurityException expected) {
            }
            assertTrue(launcher.isFinishing());
        } finally {
            // Restores the previous manager so the exit guard does not apply to later tests.
            System.setSecurityManager(manager);
        }
    }
}
