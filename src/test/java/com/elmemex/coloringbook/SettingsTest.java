/*
 * Drives the Launcher's third bottom tab, a ShadingFragment, from a started app: mosaic colour
 * pairs, preference switches, the rate and share dialogs, and the premium purchase flow.
 * openSettings writes the rated flag before building a new Launcher, so each call gives a fresh
 * activity and page; click presses a view and returns the newest dialog. Billing is driven by
 * calling BillingManager's purchases listener and its query callback directly, with a hand-built
 * OK result and a single premium purchase.
 */
package com.elmemex.coloringbook;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.elmemex.coloringbook.Views.ShadingEffectView;
import com.elmemex.coloringbook.item.UINotifyEvent;

import contentserver.ContentServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.billing.BillingManager;
import app.coloring.ui.ShadingFragment;
import app.ui.dialogs.ButtonDialog;
import app.ui.dialogs.PurchaseDialog;
import common.NetworkUtil;
import kotlinx.coroutines.e0_2;
import share.ShareDialog;
import util.CacheManager;
import util.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings tab, from a started app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {
    private Launcher launcher;

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    /** Starts the app (rated: no rate pop-up) and opens the settings tab. */
    private ShadingFragment openSettings(boolean rated) throws Exception {
        // Passing false leaves the app unrated, which lets the rate pop-up appear after start.
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "p_is_rated_us", rated);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AppStart.run(11000);
        ((ViewGroup) launcher.bottomNavigation.getChildAt(0)).getChildAt(2).performClick();
        AppStart.run(500);
        return (ShadingFragment) launcher.pagerAdapter.fragments.get(2);
    }

    private Dialog click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        AppStart.run(500);
        return ShadowDialog.getLatestDialog();
    }

    private static boolean selected(ShadingFragment settings, int pair) {
        // A pair is addressed by its child index in the palette container.
        return ((ShadingEffectView) settings.palette.getChildAt(pair)).isShowSelected;
    }

    private static List<Purchase> premium() throws Exception {
        // The purchase is built from JSON for product "premium" with purchase state 0, and an
        // empty signature.
        return Collections.singletonList(new Purchase("{\"orderId\":\"o1\",\"productIds\":[\"premium\"],"
                + "\"purchaseState\":0,\"purchaseToken\":\"t1\"}", ""));
    }

    /**
     * Response code 0 is the billing library's OK.
     */
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(0).build();

    @Test
    public void selectedMosaicPairIsSavedAndShownOnANewPage() throws Exception {
        ShadingFragment settings = openSettings(true);
        // With nothing saved, the first pair starts out selected.
        assertTrue(selected(settings, 0));
        settings.palette.getChildAt(2).performClick();
        // Tapping pair 2 stores both of its colours, and the preview takes the same colours.
        assertEquals("#F48FB1", PrefUtils.getString(launcher, "p_first_color", null));
        assertEquals("#FCE4EC", PrefUtils.getString(launcher, "p_second_color", null));
        assertArrayEquals(((ShadingEffectView) settings.palette.getChildAt(2)).getColor(), settings.previewView.getColor());
        assertFalse(selected(settings, 0));

        // A new Launcher and page read the saved pair back and mark it selected.
        ShadingFragment again = openSettings(true);
        assertNotSame(settings, again);
        assertTrue(selected(again, 2));
        assertFalse(selected(again, 0));
        assertArrayEquals(((ShadingEffectView) again.palette.getChildAt(2)).getColor(), again.previewView.getColor());
    }

    @Test
    public void switchesSaveTheirPreferences() throws Exception {
        Field dirty = CacheManager.class.getDeclaredField("dirty");
        dirty.setAccessible(true);
        // All list flags are cleared first, so the checks below show that only the hide-colored
        // switch marks lists 1 and 2.
        Arrays.fill((boolean[]) dirty.get(CacheManager.getInstance()), false);
        View page = openSettings(true).rootView;
        page.findViewById(R.id.switch_vibrate).performClick();
        page.findViewById(R.id.switch_auto_color).performClick();
        // Turning off vibration and auto colour switching does not mark list 1 for reload.
        assertFalse(CacheManager.getInstance().isDirty(1));
        page.findViewById(R.id.switch_hide_colored).performClick();
        assertFalse(PrefUtils.getBoolean(launcher, "p_vibrator_open", true));
        assertFalse(PrefUtils.getBoolean(launcher, "p_auto_switch_color", true));
        assertTrue(PrefUtils.getBoolean(launcher, "p_hide_colored_open", false));
        assertTrue(CacheManager.getInstance().isDirty(1) && CacheManager.getInstance().isDirty(2));
    }

    @Test
    public void recreatedPageIsSetUpAgain() throws Exception {
        ShadingFragment settings = openSettings(true);
        View old = settings.rootView;
        FragmentManager fm = launcher.getSupportFragmentManager();
        // Detaching and attaching destroys the page's view and builds a new one; the fragment's
        // fields must then point into the new view with its listeners bound again.
        fm.beginTransaction().detach(settings).commitNow();
        fm.beginTransaction().attach(settings).commitNow();
        AppStart.run(500);
        View page = settings.getView();
        assertNotSame(old, page);
        assertSame(page.findViewById(R.id.palette_container), settings.palette);
        assertTrue(selected(settings, 0));
        page.findViewById(R.id.switch_vibrate).performClick();
        assertFalse(PrefUtils.getBoolean(launcher, "p_vibrator_open", true));
    }

    @Test
    public void rateFromThePopUpAndTheMenu() throws Exception {
        View page = openSettings(false).rootView;
        // Gives the pop-up time to appear once the splash is over.
        AppStart.run(1500);
        // The pop-up the connected network asks for once the splash is over; cancelled.
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp instanceof ButtonDialog && popUp.isShowing());
        click(popUp.getWindow().getDecorView(), R.id.negative_btn);
        assertFalse(popUp.isShowing());
        // Cancelling leaves the app unrated.
        assertFalse(PrefUtils.getBoolean(launcher, "p_is_rated_us", false));

        Dialog rate = click(page, R.id.menu_rate);
        assertTrue(rate instanceof ButtonDialog && rate != popUp);
        click(rate.getWindow().getDecorView(), R.id.positive_btn);
        assertTrue(PrefUtils.getBoolean(launcher, "p_is_rated_us", false));
        // Confirming sets the rated flag and opens the store page for this package.
        assertEquals("market://details?id=" + launcher.getPackageName(), shadowOf(launcher).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());

        EventBus.getDefault().post(new UINotifyEvent(0));
        AppStart.run(2500);
        // Once the app is rated, the event opens no new dialog, so the rate dialog is still the
        // latest.
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareOpensTheAppShareDialog() throws Exception {
        View page = openSettings(true).rootView;
        // The static flag is cleared so the test shows that opening the share dialog sets it.
        NetworkUtil.isAppShare = false;
        ShareDialog share = (ShareDialog) click(page, R.id.settings_share);
        assertTrue(share.isShowing() && share.appShare && NetworkUtil.isAppShare);
        click(share.getWindow().getDecorView(), R.id.share_app);
        // The started intent is a chooser; the text sent ends with this package's store id.
        Intent send = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + launcher.getPackageName()));
    }

    @Test
    public void purchaseDialogAnswersUnpaidUntilAPurchaseArrives() throws Exception {
        ShadingFragment settings = openSettings(true);
        Dialog dialog = click(settings.rootView, R.id.settings_premium);
        assertTrue(dialog instanceof PurchaseDialog && dialog.isShowing());
        // Opening the purchase dialog with no purchases answered shows the failure toast, and
        // e0_2.w0 stays false.
        assertEquals(launcher.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(e0_2.w0(launcher));
        assertEquals(View.VISIBLE, settings.restoreButton.getVisibility());

        // Calls the purchases listener directly with the premium purchase, which closes the dialog
        // and hides the restore button.
        BillingManager.instance.purchasesListener.onPurchasesUpdated(OK, premium());
        AppStart.run(500);
        assertTrue(e0_2.w0(launcher));
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, settings.restoreButton.getVisibility());
    }

    @Test
    public void restoreGivesPremiumOnlyWhenOwned() throws Exception {
        ShadingFragment settings = openSettings(true);
        click(settings.rootView, R.id.menu_restore);
        assertFalse(e0_2.w0(launcher));
        // Restore stays false until the purchase query answers with an owned premium purchase.
        BillingManager.instance.onQueryPurchasesResponse(OK, premium());
        AppStart.run(500);
        assertTrue(e0_2.w0(launcher));
        assertEquals(View.GONE, settings.restoreButton.getVisibility());
    }
}
