/*
 * Starts the app the way AppStart does, under Robolectric and with a local content server running,
 * then checks the launcher's first screen: the splash image is gone, the bottom bar shows, and
 * there are three navigation items, three pager pages and two category tabs, the first titled All.
 */
package com.elmemex.coloringbook;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import contentserver.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The app starts as AppStart starts it and the home screen replaces the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs once before every test in the class, so the server is already up when the launcher
     * starts.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void startShowsHomeScreen() throws Exception {
        Launcher launcher = AppStart.startLauncher();
        assertEquals(View.GONE, launcher.findViewById(R.id.iv_launch).getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.const_bottom).getVisibility());
        assertEquals(3, launcher.bottomNavigation.items.size());
        assertEquals(3, launcher.pagerAdapter.getCount());
        TabLayout categories = launcher.findViewById(R.id.tabLayoutM);
        // Two tabs: the All tab checked next, plus one more.
        assertEquals(2, categories.getTabCount());
        assertEquals("All", categories.getTabAt(0).getText().toString());
    }
}
