/*
 * Drives the Launcher home screen against served content under Robolectric on a 360x640 dp xhdpi
 * screen: the bottom navigation, the banner and the category grids, checking what each tap starts
 * or shows. Most tests call start(), which uses AppStart to get past the splash and then takes the
 * HomeFragment from the launcher's pager adapter. page() switches the home pager and finds the
 * matching ThemesFragment among the home fragment's children. Outcomes are read from Robolectric's
 * records of started intents and shown dialogs, and from fields of the app's own views and
 * adapters.
 */
package com.elmemex.coloringbook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.coloringbook.item.DataResponseEvent;
import com.elmemex.coloringbook.item.Themes;
import com.elmemex.coloringbook.tmbottomnavigation.BottomNavigation;
import com.elmemex.coloringbook.tmbottomnavigation.notification.AHNotification;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import adapter.ThemeAdapter;
import adapter.ThemesAdapter;
import app.coloring.ui.HomeFragment;
import app.coloring.ui.ShadingFragment;
import app.coloring.ui.ThemeDialog;
import app.coloring.ui.ThemesFragment;
import app.ui.dialogs.LinkDialog;
import app.ui.dialogs.PurchaseDialog;
import common.NetworkUtil;
import contentserver.ContentServer;
import db.ArtDao;
import share.ShareDialog;
import util.PrefUtils;

/** The home tab (banner, "All" and "Themes" grids) and the bottom tabs, on the served content. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabTest {
    Launcher launcher;
    HomeFragment home;

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    void start() throws Exception {
        launcher = AppStart.startLauncher();
        // Index 0 of the adapter's fragment list is the home tab; a later test checks that
        // lazyFragment points back to this same instance.
        home = (HomeFragment) launcher.pagerAdapter.fragments.get(0);
    }

    Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one,
        // or null when nothing further was started.
        return shadowOf(launcher).getNextStartedActivity();
    }

    void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    void assertPlayArea(String itemId, Intent intent) {
        assertEquals(PlayArea.class.getName(), intent.getComponent().getClassName());
        assertEquals(itemId, intent.getStringExtra("itemId"));
    }

    /** Shows the category tab and returns its page. */
    ThemesFragment page(int tab) throws Exception {
        // Switching without a smooth scroll and then running 500 ms lets the pager create and lay
        // out the page before the search.
        home.viewPager.setCurrentItem(tab, false);
        AppStart.run(500);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof ThemesFragment && ((ThemesFragment) f).tabIndex == tab) return (ThemesFragment) f;
        }
        throw new AssertionError("no page " + tab);
    }

    void click(RecyclerView list, int position) {
        // A position without a bound view holder returns null here, so the click fails with a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void bottomTabsSwitchPagesAndTab2ClearsItsBadge() throws Exception {
        start();
        BottomNavigation nav = launcher.bottomNavigation;
        // Tab 2 gets a badge with text 1, so the test can see the badge survive a visit to tab 1
        // and disappear on tab 2.
        AHNotification badge = new AHNotification();
        badge.text = "1";
        nav.notifications.set(2, badge);
        nav.updateNotifications(2, true);
        ViewGroup row = (ViewGroup) nav.getChildAt(0);
        // The badge text is the second child of tab 2's view inside the navigation's first child
        // row, so this lookup depends on that layout.
        TextView badgeView = (TextView) ((ViewGroup) row.getChildAt(2)).getChildAt(1);
        assertEquals(View.VISIBLE, badgeView.getVisibility());

        row.getChildAt(1).performClick();
        AppStart.run(300);
        assertEquals(1, launcher.viewPager.getCurrentItem());
        assertEquals("1", badgeView.getText().toString());
        row.getChildAt(2).performClick();
        AppStart.run(300);
        assertEquals(2, launcher.viewPager.getCurrentItem());
        // Tab 2 creates a ShadingFragment lazily; going back to tab 0 must point lazyFragment at
        // the same HomeFragment instance.
        assertTrue(launcher.lazyFragment instanceof ShadingFragment);
        assertEquals(View.GONE, badgeView.getVisibility());
        row.getChildAt(0).performClick();
        AppStart.run(300);
        assertSame(home, launcher.lazyFragment);
    }

    @Test
    public void bannerShowsServedItemsFirstItemFirstAndEachTypeActs() throws Exception {
        // Built directly rather than through start() so the banner can be checked as soon as it
        // has items, before the splash time has passed.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Banner<?, ?> banner = null;
        // Polls in 100 ms steps, for up to 11 s, until the banner view exists and holds items.
        for (int t = 0; t < 11000 && (banner == null || banner.getRealCount() == 0); t += 100) {
            AppStart.run(100);
            banner = launcher.findViewById(R.id.banner);
        }
        // Pager positions are offset from the banner's items, as the i + 1 below shows;
        // getRealPosition maps the current page back, and the first item shown must be 0.
        assertEquals("first item shown first", 0, banner.getAdapter().getRealPosition(banner.getCurrentItem()));
        AppStart.run(11000);
        home = (HomeFragment) launcher.pagerAdapter.fragments.get(0);
        assertEquals(5, banner.getRealCount());
        // Stopping autoplay keeps the banner from moving between setCurrentItem and the click.
        banner.stop();
        // Cleared here so that the true value read later proves the share item set it.
        NetworkUtil.isAppShare = false;
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Intent[] started = new Intent[5];
        Dialog[] dialogs = new Dialog[5];
        for (int i = 0; i < 5; i++) {
            banner.setCurrentItem(i + 1, false);
            AppStart.run(100);
            click(pages, i + 1);
            AppStart.run(100);
            // Both the next intent and the latest dialog are recorded for every item, because a
            // banner item either starts an activity or shows a dialog; each outcome is checked by
            // type afterwards.
            started[i] = next();
            dialogs[i] = ShadowDialog.getLatestDialog();
        }
        assertPlayArea("p101", started[0]);
        LinkDialog link = (LinkDialog) dialogs[1];
        // The link item shows a dialog and starts nothing; the click on its card further down
        // opens the promo URL.
        assertNull(started[1]);
        assertView("https://news.example/", started[2]);
        assertTrue(dialogs[3] instanceof PurchaseDialog && dialogs[3].isShowing());
        assertTrue(dialogs[4] instanceof ShareDialog && dialogs[4].isShowing());
        assertTrue(NetworkUtil.isAppShare);

        // The whole link dialog fits a phone screen: wide enough to read, its card inside the window.
        View window = link.getWindow().getDecorView();
        int[] card = new int[2];
        link.actionCard.getLocationInWindow(card);
        // The dialog must be wider than half the app window, and the card's bottom edge must lie
        // within the dialog window's height.
        assertTrue(window.getWidth() > launcher.getWindow().getDecorView().getWidth() / 2);
        assertTrue(card[1] + link.actionCard.getHeight() <= window.getHeight());
        link.actionCard.performClick();
        assertView("https://promo.example/", next());
        assertFalse(link.isShowing());
    }

    @Test
    public void allGridShowsCatalogueAndOpensPictures() throws Exception {
        start();
        RecyclerView grid = page(0).recyclerView;
        ThemeAdapter adapter = (ThemeAdapter) grid.getAdapter();
        assertEquals(4, grid.getChildCount());
        assertEquals("p104", adapter.datas.get(3).getId());
        click(grid, 0);
        assertPlayArea("p101", next());

        // Marking p102 completed and hiding coloured pictures, then posting command 1, rebuilds
        // the All grid: four items become three, and position 1 is now p103.
        ArtDao.saveWork("completed", "p102", "", "", "", 100);
        PrefUtils.putBoolean(launcher, "p_hide_colored_open", true);
        EventBus.getDefault().post(new DataResponseEvent(1, null));
        grid = page(0).recyclerView;
        assertEquals(3, grid.getAdapter().getItemCount());
        click(grid, 1);
        assertPlayArea("p103", next());
    }

    @Test
    public void pictureCompletedWhileHidingColouredLeavesTheGridOnResume() throws Exception {
        // The preference is set before Launcher is built, so it applies from the first load.
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "p_hide_colored_open", true);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        AppStart.run(11000);
        launcher = controller.get();
        home = (HomeFragment) launcher.pagerAdapter.fragments.get(0);
        assertEquals(4, page(0).recyclerView.getAdapter().getItemCount());

        // The launcher is paused and stopped while a separate PlayArea colours the picture, as if
        // the user had left the home screen.
        controller.pause().stop();
        PlayArea area = PlayAreaTest.open("p102");
        area.findViewById(R.id.play_auto).performClick();
        // Joining the paint thread waits for the automatic fill to finish; waitFor then holds
        // until PlayArea starts its next activity, which shows that the completion was handled.
        area.paintView.paintThread.join();
        PlayAreaTest.waitFor(() -> shadowOf(area).peekNextStartedActivity() != null);
        // Restart and resume must refresh the grid and drop p102, because it is now completed
        // while coloured pictures are hidden.
        controller.restart().resume();
        AppStart.run(500);
        ThemeAdapter adapter = (ThemeAdapter) page(0).recyclerView.getAdapter();
        assertEquals(3, adapter.getItemCount());
        for (int i = 0; i < 3; i++) assertNotEquals("p102", adapter.datas.get(i).getId());
    }

    @Test
    public void themesGridOrdersByTagDropsOwnAppAndOpensStore() throws Exception {
        start();
        RecyclerView grid = page(1).recyclerView;
        StringBuilder names = new StringBuilder();
        for (Themes theme : ((ThemesAdapter) grid.getAdapter()).items) names.append(theme.getName()).append(',');
        // The themes are ordered by tag, and the app's own theme is left out, so of the four
        // served only three remain.
        assertEquals("Animals,Cars,Flowers,", names.toString());
        assertEquals(3, grid.getChildCount());

        click(grid, 0);
        AppStart.run(300);
        ThemeDialog dialog = (ThemeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("t1", dialog.idView.getText().toString());
        // The first theme's dialog shows id t1 and two items, and its action button opens that
        // theme's store page.
        assertEquals(2, dialog.adapter.getItemCount());
        dialog.findViewById(R.id.action_button).performClick();
        assertView("market://details?id=com.example.animals", next());
        dialog.findViewById(2131362164).performClick();
        assertFalse(dialog.isShowing());

        // The page's view re-created, as a pager does with a page it keeps.
        ThemesFragment themes = page(1);
        // commitNow applies each transaction at once, so the page's view is torn down and then
        // rebuilt; the new RecyclerView must again bind three rows.
        home.getChildFragmentManager().beginTransaction().detach(themes).commitNow();
        home.getChildFragmentManager().beginTransaction().attach(themes).commitNow();
        AppStart.run(500);
        assertEquals(3, themes.recyclerView.getChildCount());
    }
}
