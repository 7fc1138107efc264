/*
 * Runs a launch screen and then the home tabs. startLoading runs a countdown whose length depends
 * on e0_2.w0, fills a progress bar, and sends MsgLaunch when the timer finishes or, from the 30th
 * tick, as soon as an ad is marked loaded. LauncherHandler is the message hub: onCreate schedules
 * tab setup at 500 ms and cache data at 1500 ms. MsgLaunch either posts LauncherAdTask or calls
 * initRequests, which shows privacy and consent steps and schedules the ad, MRec and subscription
 * messages. EventBus events, received between onCreate and onDestroy, refresh the first tab and
 * lead to the rate dialog.
 */
package com.elmemex.coloringbook;

import adapter.TabPagerAdapter;

import ads.AdHelper;

import android.app.Activity;
import android.coloring.tm.monetize.yandex.InterstitialAdManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import background.BackgroundTask;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.elmemex.coloringbook.http.DataCacheEntry;
import com.elmemex.coloringbook.http.DataCacheManager;
import com.elmemex.coloringbook.http.RequestClient;
import com.elmemex.coloringbook.item.AppConfig;
import com.elmemex.coloringbook.item.DataResponseEvent;
import com.elmemex.coloringbook.item.UINotifyEvent;
import com.elmemex.coloringbook.tmbottomnavigation.BottomNavigation;
import com.elmemex.coloringbook.tmbottomnavigation.BottomNavigationViewPager;

import common.ConfigCallback;
import common.NetworkUtil;

import consent.ConsentUpdateFailureListener;

import app.ui.dialogs.PolicyDialog;
import dialogs.RateDialog;

import app.coloring.ui.LazyFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.e0_2;

import navigation.BottomNavItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dispatch.CallbackDispatcher;

import app.tasks.BottomNavigationListener;
import app.tasks.FirebaseSubscribeTask;
import app.tasks.LaunchConfigLoader;
import app.tasks.LauncherAdTask;
import app.tasks.LauncherListener;

import util.AnalyticsUtil;
import com.elmemex.coloringbook.CountdownTimer;
import util.PrefUtils;
import util.ConfigPrefs;

public class Launcher extends AppCompatActivity {
    /**
     * prepareTabViews fills this with three tab entries and then appends them to the navigation's
     * item list.
     */
    public final ArrayList<BottomNavItem> tabItems = new ArrayList<>();
    /**
     * Built on the main thread along with the activity, so every scheduled message is handled on
     * the main looper.
     */
    public final LauncherHandler handler = new LauncherHandler();
    public BottomNavigation bottomNavigation;
    public BottomNavigationViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public LazyFragment lazyFragment;
    /**
     * At MsgLaunch, decides between posting LauncherAdTask and calling initRequests.
     */
    public boolean isAdLoaded = false;
    public CountdownTimer countdownTimer;
    public ProgressBar progressBar;
    /**
     * Counts timer ticks; the ad check is skipped until 30 ticks have passed.
     */
    public int tickCount = 0;

    public final void startLoading() {
        // The launch interstitial is requested only when AppConfig's launcher value is 1 and
        // e0_2.w0 is false.
        if (AppConfig.getIns().getLauncher() == 1 && !e0_2.w0(this)) {
            AdHelper.loadInterstitial(this, new LauncherListener(this), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }
        progressBar = findViewById(R.id.pb_launch);
        // The timer length and the progress bar max share one value: 3000 ms when e0_2.w0 is true,
        // otherwise 10000 ms.
        int max = e0_2.w0(this) ? 3000 : 10000;
        progressBar.setMax(max);
        countdownTimer = new CountdownTimer(max) {
            @Override
            public final void onTick(long millis) {
                tickCount++;
                // The bar shows elapsed time: with max 10000 and 7000 ms left, progress is 3000.
                progressBar.setProgress((int) (max - millis));
                if (tickCount < 30) return;
                if (GameApp.isSubscribed) {
                    // The loaded state is refreshed from the interstitial manager only for
                    // subscribed users; otherwise isAdLoaded keeps its current value.
                    isAdLoaded = !InterstitialAdManager.loadedInterstitials.isEmpty();
                }
                if (isAdLoaded) {
                    // Marks the timer cancelled and drops its queued tick messages (what 1) under
                    // the timer's lock, so ticking stops before MsgLaunch is sent from here.
                    CountdownTimer timer = countdownTimer;
                    synchronized (timer) {
                        timer.cancelled = true;
                        timer.tickHandler.removeMessages(1);
                    }
                    handler.sendEmptyMessage(LauncherHandler.MsgLaunch);
                }
            }

            @Override
            public final void onFinish() {
                handler.sendEmptyMessage(LauncherHandler.MsgLaunch);
            }
        };
        // Starts the timer directly: a non-positive length sends MsgLaunch at once; otherwise the
        // stop time is set from elapsedRealtime and the first tick message is queued.
        CountdownTimer timer = countdownTimer;
        synchronized (timer) {
            timer.cancelled = false;
            if (timer.millisInFuture <= 0L) {
                handler.sendEmptyMessage(LauncherHandler.MsgLaunch);
            } else {
                timer.stopTimeInFuture = SystemClock.elapsedRealtime() + timer.millisInFuture;
                Handler tickHandler = timer.tickHandler;
                tickHandler.sendMessage(tickHandler.obtainMessage(1));
            }
        }

        // The same config request is sent again later in initRequests.
        final ConfigCallback callback = new ConfigCallback(getApplicationContext());
        RequestClient.fetchJson(RequestClient.configUrl, callback);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 64207 && resultCode == Activity.RESULT_OK) {
            // Missing data or extras end the method before any bundle is read.
            if (data == null || data.getExtras() == null) return;
            Bundle rl = data.getExtras();
            if (rl.containsKey("com.facebook.platform.protocol.RESULT_ARGS")) {
                Bundle extra = rl.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
                if (extra.containsKey("didComplete") && extra.getBoolean("didComplete")) {
                    if (!extra.containsKey("completionGesture")) {
                        if (NetworkUtil.isAppShare) {
                            AnalyticsUtil.logEvent("app_share_fb");
                        } else {
                            AnalyticsUtil.logEvent("pic_share_fb");
                        }
                    }
                }
            }
        }

    }

    /**
     * Starts at 0, so the first press is always more than 3000 ms after it and shows the toast.
     */
    public long lastBackPressTime = 0;

    @Override
    public final void onBackPressed() {
        // Two presses less than 3000 ms apart finish the activity and end the process with
        // System.exit(0); a slower press shows a toast and resets the window.
        long time = System.currentTimeMillis();
        long interval = time - lastBackPressTime;
        if (interval < 3000) {
            super.onBackPressed();
            finish();
            System.exit(0);
        } else {
            Toast.makeText(this, 2131886390, Toast.LENGTH_SHORT).show();
            lastBackPressTime = time;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(2131558430);
            // Both delayed messages fire after startLoading has already begun the countdown in
            // this same call.
            handler.sendEmptyMessageDelayed(LauncherHandler.MsgPrepareTabViews, 500);
            //begin prepare data
            handler.sendEmptyMessageDelayed(LauncherHandler.MsgPrepareWidgetCacheAndData, 1500);
            AdHelper.init(this);
            // Events posted before this registration are not received; onDestroy unregisters.
            EventBus.getDefault().register(this);
            startLoading();
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure is sent as an "unexpected" analytics event carrying its stack
            // trace.
            AnalyticsUtil.logEventWithValue("unexpected", "launch:" + AnalyticsUtil.stackTrace(e));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataConsumer(DataResponseEvent dataResponseEvent) {
        if (dataResponseEvent.getCmd() == 0
                || dataResponseEvent.getCmd() == 1
                || dataResponseEvent.getCmd() == 2) {
            TabPagerAdapter mAdapter = pagerAdapter;
            if (mAdapter != null) mAdapter.fragments.get(0).refresh(dataResponseEvent.getCmd());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        clearFragments();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; request 0 logs code 4 and request 1 logs code 5.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0) {//allow
                AnalyticsUtil.logCode(4);
            } else if (requestCode == 1) {
                AnalyticsUtil.logCode(5);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent event) {
        // initRequests posts type 0 when the network is connected, which shows the rate dialog
        // 2000 ms later through MsgNetworkConnected.
        if (event.getType() == 0) {
            handler.sendEmptyMessageDelayed(LauncherHandler.MsgNetworkConnected, 2000);
        }
    }

    /**
     * Removes every fragment the manager holds in one transaction; commitAllowingStateLoss lets
     * this run after state is saved, as in onDestroy, and the commit is skipped once the manager
     * is destroyed.
     */
    public final void clearFragments() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments.size() > 0) {
            FragmentTransaction trans = fm.beginTransaction();
            for (Fragment fragment : fragments) {
                trans.remove(fragment);
            }
            if (!fm.isDestroyed()) trans.commitAllowingStateLoss();
        }
    }

    /**
     * Called from MsgLaunch when no ad was loaded; the subscription check is scheduled 5000 ms
     * later.
     */
    public final void initRequests() {
        try {
            showPrivacyAndConsent();
            final ConfigCallback callback = new ConfigCallback(getApplicationContext());
            RequestClient.fetchJson(RequestClient.configUrl, callback);
            handler.sendEmptyMessageDelayed(LauncherHandler.MsgCheckToShowSubscribeScreen, 5000);
            // The network found connected once the splash is over asks for the rate pop-up.
            if (NetworkUtil.isConnected()) EventBus.getDefault().post(new UINotifyEvent(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 维护隐私政策，展示小广告。*/

    public final void showPrivacyAndConsent() {
        // Swaps the launch image for the bottom area, then schedules ad loading at 5000 ms unless
        // e0_2.w0 is true, and MRec at 3000 ms, before requesting consent info.
        try {
            findViewById(R.id.iv_launch).setVisibility(View.GONE);
            findViewById(R.id.const_bottom).setVisibility(View.VISIBLE);
            AnalyticsUtil.logEvent("list_enter");

            // The policy dialog is shown each time while the stored sp:privacy:show value is 0.
            boolean needShow = PrefUtils.getInt(Launcher.this, 0, "sp:privacy:show") == 0;
            if (needShow) {
                SharedPreferences preferences = ConfigPrefs.prefs;
                if (preferences != null) {
                    // new:feature is set false on this path only when ConfigPrefs.prefs is already
                    // initialized.
                    preferences.edit().putBoolean("new:feature", false).apply();
                }
                PolicyDialog policyDialog = new PolicyDialog(this);
                policyDialog.show();
            }
            if (!e0_2.w0(this)) {
                handler.sendEmptyMessageDelayed(LauncherHandler.MsgLoadAndShowRewardAd, 5000);
            }
            handler.sendEmptyMessageDelayed(LauncherHandler.MsgMRec, 3000);
            // The debug settings add no test devices or geography, and the user is not tagged as
            // under the age of consent.
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this).build();
            ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                    .setConsentDebugSettings(debugSettings)
                    .setTagForUnderAgeOfConsent(false).build();
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
            consentInformation.requestConsentInfoUpdate(
                    this, params, new CallbackDispatcher(this, 15),
                    new ConsentUpdateFailureListener(28));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every message id declared below is sent from Launcher code in this class; ids that match no
     * case fall through the switch and are ignored.
     */
    public final class LauncherHandler extends Handler {

        private final static int MsgLoadAndShowRewardAd = 4;
        private final static int MsgPrepareTabViews = 6;
        private final static int MsgCheckToShowSubscribeScreen = 9;
        private final static int MsgMRec = 17;
        private final static int MsgPrepareWidgetCacheAndData = 18;
        private final static int MsgLaunch = 19;
        private final static int MsgNetworkConnected = 10001;

        @Override
        public final void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MsgLoadAndShowRewardAd: {
                    // Loads a rewarded ad and then an interstitial, both with unit ids held by
                    // AdHelper.
                    AdHelper.loadRewarded(0, Launcher.this, AdHelper.rewardedUnitId);
                    AdHelper.loadInterstitial(Launcher.this, null, AdHelper.interstitialUnitId);

                    break;
                }
                case MsgPrepareTabViews: {
                    AnalyticsUtil.logEvent("game_open");
                    // A launch from a notification is recognized by src equal to src_notify, and
                    // its dot extra is logged.
                    if (getIntent().hasExtra("src")
                            && "src_notify".equals(getIntent().getStringExtra("src"))) {
                        AnalyticsUtil.logEventWithValue("notify_open", getIntent().getStringExtra("dot"));
                    }
                    AdHelper.prepare();
                    prepareTabViews();
                    break;
                }

                case MsgLaunch: {
                    // The bar is filled even when the timer was stopped early by a loaded ad.
                    progressBar.setProgress(progressBar.getMax());
                    if (isAdLoaded) {
                        // LauncherAdTask is posted 500 ms later in place of initRequests.
                        new Handler().postDelayed(new LauncherAdTask(Launcher.this), 500);
                    } else {
                        initRequests();
                    }
                    break;
                }

                case MsgNetworkConnected: {
                    showPopRateDialog();
                    break;
                }

                case MsgMRec: {
                    new Thread(new BackgroundTask(1)).start();
                    break;
                }
                case MsgPrepareWidgetCacheAndData: {
                    // Walks every cache entry in insertion order and logs the entry's event code
                    // each time applyData, given the entry's class name and file name, returns
                    // true.
                    DataCacheManager manager = DataCacheManager.getInstance();
                    getApplicationContext();
                    LinkedHashMap entries = manager.entries;
                    for (String key : (Set<String>) entries.keySet()) {
                        DataCacheEntry entry = (DataCacheEntry) entries.get(key);
                        if (manager.applyData(entry.dataClass.getCanonicalName(), entry.fileName)) {
                            AnalyticsUtil.logCode(entry.eventCode);
                        }
                    }
                    break;
                }
                case MsgCheckToShowSubscribeScreen: {
                    String statistics = PrefUtils.getString(Launcher.this, "sp:firebase:sub", "");
                    // The subscription task starts only while sp:firebase:sub is still null or
                    // empty.
                    if (statistics == null || "".equals(statistics)) {
                        new Thread(new FirebaseSubscribeTask(Launcher.this)).start();
                    }
                    break;
                }
            }
        }

        /**
         * Stores today's value under sp:year:month:day on every call, including calls where the
         * user has already rated and no dialog is shown.
         */
        private void showPopRateDialog() {
            try {
                PrefUtils.putString(Launcher.this, "sp:year:month:day", e0_2.today());
                if (PrefUtils.getBoolean(Launcher.this, "p_is_rated_us", false)) return;
                RateDialog rateDialog = new RateDialog(Launcher.this);
                rateDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Clears old fragments, builds three navigation items and a pager that keeps three
         * offscreen pages, then starts LaunchConfigLoader on a new thread even if the setup threw.
         */
        private void prepareTabViews() {
            try {
                clearFragments();
                bottomNavigation = findViewById(R.id.bottom_navigation);
                viewPager = findViewById(R.id.view_pager);
                viewPager.setOffscreenPageLimit(3);
                BottomNavItem item00 = new BottomNavItem(2131886432, 2131231044);
                BottomNavItem item01 = new BottomNavItem(2131886431, 2131231043);
                BottomNavItem item02 = new BottomNavItem(2131886433, 2131231045);
                tabItems.add(item00);
                tabItems.add(item01);
                tabItems.add(item02);
                ArrayList<BottomNavItem> items = bottomNavigation.items;
                // The warning fires when there are more than five new items, or more than five
                // after merging with the existing ones; the items are added either way.
                if (tabItems.size() <= 5) {
                    if (tabItems.size() + items.size() > 5) {
                        Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
                    }
                } else {
                    Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
                }
                items.addAll(tabItems);
                bottomNavigation.createItems();
                bottomNavigation.setColored(false);
                bottomNavigation.setForceTint(false);
                bottomNavigation.setTitleState(BottomNavigation.TitleState.ALWAYS_HIDE);
                bottomNavigation.setTranslucentNavigationEnabled(true);
                bottomNavigation.setBehaviorTranslationEnabled(false);
                bottomNavigation.setOnTabSelectedListener(new BottomNavigationListener(Launcher.this));
                viewPager.setOffscreenPageLimit(3);
                pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                // Taken from the new adapter, so it is null until this step runs.
                lazyFragment = pagerAdapter.lazyFragment;
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Thread(new LaunchConfigLoader(Launcher.this)).start();
        }
    }
}
