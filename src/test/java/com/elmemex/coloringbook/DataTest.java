/*
 * Covers local storage and the start-up content load as they happen when the application starts
 * under Robolectric. ArtDao saves and queries artworks and hints, the start-up fetch writes the
 * catList, banner and themes files, the factories parse them, and fallbacks apply when data is
 * malformed or missing. One EventBus subscriber, registered for the whole class, collects every
 * DataResponseEvent into a static list. The fetch tests wait in fetched() first, because the
 * start-up requests run on the HTTP client's threads, not on the looper.
 */
package com.elmemex.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.elmemex.coloringbook.http.DataCacheEntry;
import com.elmemex.coloringbook.http.DataCacheManager;
import com.elmemex.coloringbook.http.HttpManager;
import com.elmemex.coloringbook.item.AllFactory;
import com.elmemex.coloringbook.item.BannerFactory;
import com.elmemex.coloringbook.item.DataResponseEvent;
import com.elmemex.coloringbook.item.ThemesFactory;
import com.elmemex.coloringbook.orm.MyArt;

import contentserver.ContentServer;

import account.UserAccount;
import db.ArtDao;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.FileStore;

/** The store, the content fetch at start, and the fallbacks, from GameApp as it starts. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * A copy-on-write list, because EventBus delivers on the posting thread by default, which may
     * not be the test thread that reads the list.
     */
    static final List<DataResponseEvent> events = new CopyOnWriteArrayList<>();

    public static class Events {
        @Subscribe
        public void on(DataResponseEvent event) {
            events.add(event);
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        ContentServer.start();
        EventBus.getDefault().register(new Events());
    }

    /** Waits (up to 20 s) until the start-up fetch has saved all three entries and its calls ended. */
    static Context fetched() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // 400 polls of 50 ms give the 20 s limit; if the files never appear, the loop simply ends
        // and the assertions after it fail.
        for (int i = 0; i < 400 && !(new File(app.getFilesDir(), "themesList.dat").exists()
                && new File(app.getFilesDir(), "catList.dat").exists() && new File(app.getFilesDir(), "banner.dat").exists()
                && HttpManager.instance.client.dispatcher().runningCallsCount() == 0); i++) {
            Thread.sleep(50);
        }
        return app;
    }

    /** The served file as the app receives it: its lines joined. */
    static String served(String path) throws Exception {
        // Joining with no separator drops every line break, so a multi-line file compares equal to
        // a stored copy that has none.
        return String.join("", Files.readAllLines(new File("stubs/content/" + path).toPath()));
    }

    @Test
    public void storeRoundTrip() throws Exception {
        // The store calls below run against the account that application start-up sets, so it must
        // exist first.
        assertNotNull(UserAccount.current);
        ArtDao.saveWork("inprogress", "p101", "1,2", "3", "3,4", 20);
        // Advancing the clock a second before saving p102 gives the two works distinct times, and
        // the query then returns the newer p102 first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArtDao.saveWork("inprogress", "p102", "", "", "", 0);
        List<MyArt> inProgress = ArtDao.queryByStatus("inprogress");
        assertEquals("p102", inProgress.get(0).itemId);
        assertEquals("p101", inProgress.get(1).itemId);
        // Saving p101 again as completed updates its existing row instead of adding one:
        // in-progress drops to 1 while the total stays 2.
        ArtDao.saveWork("completed", "p101", "1,2,3", "3", "3,4", 100);
        assertEquals(1, ArtDao.queryByStatus("inprogress").size());
        MyArt art = ArtDao.findByItemId("p101");
        assertEquals("completed", art.status);
        assertEquals("1,2,3", art.filledIds);
        assertEquals(100, art.percent);
        assertEquals(2, ArtDao.arts().count());
        ArtDao.delete(art);
        assertNull(ArtDao.findByItemId("p101"));
        int hints = ArtDao.getUserInfo().hint;
        // addHint returns the new total and also stores it: starting from h hints, adding 3 gives
        // h + 3 both from the return value and from a fresh read.
        assertEquals(hints + 3, ArtDao.addHint(3));
        assertEquals(hints + 3, ArtDao.getUserInfo().hint);
    }

    @Test
    public void startFetchSavesAppliesAndAnnounces() throws Exception {
        Context app = fetched();
        assertEquals(served("files/42/cfg/all.json"), FileStore.readFile(app, "catList.dat"));
        assertEquals(served("cdn/banner/banner.json"), FileStore.readFile(app, "banner.dat"));
        assertEquals(served("files/themes/themes.json"), FileStore.readFile(app, "themesList.dat"));
        List<AllFactory.Category> categories = AllFactory.getInstance().categories;
        // The last category holds every picture; its fourth entry in the served file is p104.
        assertEquals("p104", categories.get(categories.size() - 1).getDatas().get(3).getId());
        assertEquals(5, BannerFactory.getInstance().getDatas().size());
        assertEquals(4, ThemesFactory.getInstance().getThemes().size());
        boolean announced = false;
        for (DataResponseEvent event : events) {
            // Command 1 targeted at AllFactory's canonical name is the event that announces the
            // category data was applied.
            announced |= event.getCmd() == 1 && AllFactory.class.getCanonicalName().equals(event.getTarget());
        }
        assertTrue(announced);
    }

    @Test
    public void malformedContentKeepsFileAndRequeues() throws Exception {
        Context app = fetched();
        String saved = FileStore.readFile(app, "catList.dat");
        DataCacheManager manager = DataCacheManager.getInstance();
        DataCacheEntry entry = (DataCacheEntry) manager.entries.get(DataCacheManager.allClassName);
        // Clearing the queue first means the contains check below proves that this failure queued
        // the entry.
        manager.retryQueue.clear();
        // A truncated JSON body must leave the saved file exactly as it was and put the entry back
        // in the retry queue.
        entry.callback.onSuccess("{\"categories\": [");
        assertEquals(saved, FileStore.readFile(app, "catList.dat"));
        assertTrue(manager.retryQueue.contains(entry));
    }

    @Test
    public void noSavedFileFallsBackToAsset() throws Exception {
        Context app = fetched();
        new File(app.getFilesDir(), "catList.dat").delete();
        new File(app.getFilesDir(), "themesList.dat").delete();
        DataCacheManager manager = DataCacheManager.getInstance();
        // With the saved file gone, applyData returns false and loads the bundled asset, whose All
        // category starts with p001.
        assertFalse(manager.applyData(DataCacheManager.allClassName, "catList.dat"));
        List<AllFactory.Category> categories = AllFactory.getInstance().categories;
        AllFactory.Category all = categories.get(categories.size() - 1);
        assertEquals("All", all.getName());
        assertEquals("p001", all.getDatas().get(0).getId());
        assertFalse(manager.applyData(DataCacheManager.themesClassName, "themesList.dat"));
        // The bundled themes list has one theme, against four in the served file.
        assertEquals(1, ThemesFactory.getInstance().getThemes().size());
    }
}
