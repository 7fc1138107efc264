/*
 * Drives the Launcher's second bottom tab under Robolectric against the local content server.
 * Before each test the app starts and two works are seeded through ArtDao, each with a preview PNG
 * and unpacked paint data: p101 as in progress and p102 as completed. The helpers build on each
 * other: page selects an inner tab and returns its fragment, shown reads the ids bound in that
 * page's RecyclerView, open taps the first item and returns the newest dialog, and click presses a
 * view and returns whatever dialog is newest afterwards. until polls a condition by running the
 * app in 100 ms steps. Static flags on the ad classes are flipped inside try/finally, so later
 * tests see their defaults again.
 */
package com.elmemex.coloringbook;

import android.app.Dialog;
import android.coloring.tm.monetize.yandex.InterstitialAdManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;

import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipInputStream;

import app.coloring.ArtDetailDialog;
import app.coloring.ui.ArtListFragment;
import app.coloring.ui.TabsFragment;
import app.util.ArtPathUtil;
import db.ArtDao;
import kotlinx.coroutines.e0_2;
import util.CacheManager;
import util.PrefUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My Art tab: p101 in progress and p102 completed, saved as PlayArea saves them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyArtTest {
    /**
     * Kept so the restart test can pause and resume the Launcher.
     */
    private ActivityController<Launcher> controller;
    private Launcher launcher;
    private TabsFragment tabs;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any Launcher is built.
        ContentServer.start();
    }

    @Before
    public void openMyArt() throws Exception {
        // As in a fresh process: no list marked for reload; rated, so no rate pop-up over the page.
        Field dirty = CacheManager.class.getDeclaredField("dirty");
        dirty.setAccessible(true);
        // Sets every slot of the flag array on the shared CacheManager instance to false in place;
        // setAccessible lets the test reach the field whatever its access level.
        Arrays.fill((boolean[]) dirty.get(CacheManager.getInstance()), false);
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "p_is_rated_us", true);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the wait.
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        AppStart.run(11000);
        // The works are saved only after the start-up wait, and the tab is opened only once both
        // records exist.
        save("inprogress", "p101");
        save("completed", "p102");
        ((ViewGroup) launcher.bottomNavigation.getChildAt(0)).getChildAt(1).performClick();
        AppStart.run(500);
        tabs = (TabsFragment) launcher.pagerAdapter.fragments.get(1);
    }

    /** The record, its preview and the picture's paint data, as the coloring screen leaves them. */
    private void save(String status, String id) throws Exception {
        // Both records get identical field values, so the status string is the only thing that
        // separates the two pages.
        ArtDao.saveWork(status, id, "0,1", "", "#F44336,#4CAF50,#2196F3", 67);
        // A 40 by 30 bitmap filled with one opaque colour, written losslessly as the preview.
        Bitmap preview = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        preview.eraseColor(0xFFF44336);
        try (FileOutputStream out = new FileOutputStream(e0_2.previewPath(launcher, id))) {
            preview.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream("stubs/content/cdn/kpop/" + id + ".zip"))) {
            // Only the first entry of the stub zip is read, and its unpacked bytes are copied;
            // without options, Files.copy throws if the target file already exists.
            zip.getNextEntry();
            Files.copy(zip, Paths.get(e0_2.paintDataPath(launcher, id)));
        }
    }

    private ArtListFragment page(int index) throws Exception {
        tabs.tabLayout.getTabAt(index).select();
        // The wait lets the selected page lay out its list before its fragment is read from the
        // inner adapter at the same index.
        AppStart.run(500);
        return (ArtListFragment) tabs.pagerAdapter.fragments.get(index);
    }

    /** The ids the page's list shows. */
    private List<String> shown(int index) throws Exception {
        ArtListFragment page = page(index);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            // Maps each attached child view back to its adapter position, so only items actually
            // laid out are returned, in on-screen order.
            ids.add(page.adapter.items.get(page.recyclerView.getChildAdapterPosition(page.recyclerView.getChildAt(i))).itemId);
        }
        return ids;
    }

    /** Opens the detail dialog of the first picture of the page. */
    private ArtDetailDialog open(int index) throws Exception {
        page(index).recyclerView.getChildAt(0).performClick();
        AppStart.run(1000);
        // The cast assumes the tap opened an ArtDetailDialog; getLatestDialog returns the dialog
        // created most recently.
        return (ArtDetailDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The dialog returned is either a new one the click opened, such as a confirmation, or the
     * previous latest; the restart and delete steps chain two calls this way.
     */
    private static Dialog click(Dialog dialog, int id) throws Exception {
        dialog.findViewById(id).performClick();
        AppStart.run(500);
        return ShadowDialog.getLatestDialog();
    }

    private static void until(BooleanSupplier done) throws Exception {
        // At most 150 steps of 100 ms each; the assert below makes a timeout fail the test instead
        // of passing silently.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) AppStart.run(100);
        assertTrue(done.getAsBoolean());
    }

    private void assertPlayAreaStarted(String id) {
        // This call consumes the recorded start, so a later call sees the next start or null.
        IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(PlayArea.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(id, started.intent.getStringExtra("itemId"));
        assertEquals(1111, started.requestCode);
    }

    @Test
    public void listsShowPicturesInProgressAndCompleted() throws Exception {
        // Each page must show exactly its own work and not the other one.
        assertEquals(Collections.singletonList("p101"), shown(0));
        assertEquals(Collections.singletonList("p102"), shown(1));
    }

    @Test
    public void continueOpensPlayArea() throws Exception {
        ArtDetailDialog dialog = open(0);
        click(dialog, R.id.art_action);
        // Continuing an in-progress work closes the dialog and starts PlayArea for result.
        assertFalse(dialog.isShowing());
        assertPlayAreaStarted("p101");
    }

    @Test
    public void continueOpensPlayAreaWhenTheAdFailsToShow() throws Exception {
        ArtDetailDialog dialog = open(0);
        int loaded = InterstitialAdManager.loadedInterstitials.size();
        // Ads are loaded during start-up; requiring at least one here makes sure the failing-show
        // path is reached.
        assertTrue(loaded > 0);
        InterstitialAd.failShow = true;
        try {
            click(dialog, R.id.art_action);
        } finally {
            InterstitialAd.failShow = false;
        }
        assertPlayAreaStarted("p101");
        // An unchanged count shows that a show which fails does not use up the loaded ad.
        assertEquals(loaded, InterstitialAdManager.loadedInterstitials.size());
    }

    @Test
    public void restartAndDeleteOnlyAfterConfirming() throws Exception {
        ArtDetailDialog dialog = open(0);
        // btn2 declines the confirmation: the record stays and nothing is started; btn1 below
        // confirms it.
        click(click(dialog, R.id.art_restart), R.id.btn2);
        assertNotNull(ArtDao.findByItemId("p101"));
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
        click(click(dialog, R.id.art_restart), R.id.btn1);
        assertNull(ArtDao.findByItemId("p101"));
        assertPlayAreaStarted("p101");
        // Pausing and resuming the Launcher is what makes the in-progress page drop the restarted
        // work here.
        controller.pause().resume();
        assertEquals(Collections.emptyList(), shown(0));

        dialog = open(1);
        click(click(dialog, R.id.art_delete), R.id.btn2);
        assertNotNull(ArtDao.findByItemId("p102"));
        click(click(dialog, R.id.art_delete), R.id.btn1);
        assertNull(ArtDao.findByItemId("p102"));
        // A confirmed delete also closes the detail dialog.
        assertFalse(dialog.isShowing());
        assertEquals(Collections.emptyList(), shown(1));
    }

    @Test
    public void saveWritesPictureAndVideo() throws Exception {
        final ArtDetailDialog dialog = open(1);
        click(dialog, R.id.art_action);
        // The save finishes later than the click, so the test polls until the dialog has closed.
        until(() -> !dialog.isShowing());
        assertTrue(new File(ArtPathUtil.getPicturePath("p102")).length() > 0);
        assertTrue(new File(ArtPathUtil.getVideoPath("p102")).length() > 0);
    }

    @Test
    public void saveAndShareSendsThePicture() throws Exception {
        click(open(1), R.id.art_share);
        // The chooser is started only once the save is done, hence the polling.
        until(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File picture = new File(ArtPathUtil.getPicturePath("p102"));
        assertTrue(picture.length() > 0);
        // The stream must be the content URI from the app's own file provider authority, the
        // package name followed by ".fileprovider".
        assertEquals(FileProvider.getUriForFile(launcher, launcher.getPackageName() + ".fileprovider", picture), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Closed before the save reports: the share still reports back.
        ArtDetailDialog dialog = open(1);
        dialog.findViewById(R.id.art_share).performClick();
        dialog.findViewById(R.id.close).performClick();
        // Two events are expected: one from the first share and one from this share, which still
        // reports after the dialog was closed.
        until(() -> PlayAreaTest.logged("pic_share") == 2);
    }

    @Test
    public void watermarkGoesOnlyAfterTheReward() throws Exception {
        ArtDetailDialog dialog = open(1);
        View button = dialog.findViewById(R.id.art_watermark);
        assertEquals(View.VISIBLE, button.getVisibility());
        // With the reward withheld the button stays visible; the second press below runs with the
        // reward granted and hides it.
        RewardedAd.grantReward = false;
        try {
            click(dialog, R.id.art_watermark);
        } finally {
            RewardedAd.grantReward = true;
        }
        assertEquals(View.VISIBLE, button.getVisibility());
        click(dialog, R.id.art_watermark);
        assertEquals(View.GONE, button.getVisibility());
        // The default of true makes this fail if the preference was never written.
        assertFalse(PrefUtils.getBoolean(launcher, "p102_watermark", true));

        dialog.dismiss();
        dialog = open(1);
        AppStart.run(1000);
        // A freshly opened dialog reads the saved choice and keeps the button hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.art_watermark).getVisibility());
    }

    /** How many files of this name the gallery was given, through the activity or the app. */
    private int inGallery(String name) {
        int n = 0;
        // The set drops the duplicate when the activity and the application return the same
        // resolver, so no insert is counted twice.
        for (ContentResolver resolver : new LinkedHashSet<>(Arrays.asList(launcher.getContentResolver(), launcher.getApplication().getContentResolver()))) {
            for (ShadowContentResolver.InsertStatement insert : shadowOf(resolver).getInsertStatements()) {
                // Matches only on each recorded insert's display name.
                if (name.equals(insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME))) n++;
            }
        }
        return n;
    }

    @Test
    public void galleryGetsEachReplayOnceAndTheCleanOneAfterRemoval() throws Exception {
        // The replay as the coloring screen writes it on completion.
        Files.write(Paths.get(e0_2.recordPath(launcher, "p102")), "GIF89a".getBytes());
        // Two saves of the unchanged picture, which must still reach the gallery once per file.
        for (int i = 0; i < 2; i++) {
            final ArtDetailDialog dialog = open(1);
            click(dialog, R.id.art_action);
            until(() -> !dialog.isShowing());
        }
        assertEquals(1, inGallery("p102.png"));
        assertEquals(1, inGallery("p102.gif"));

        final ArtDetailDialog dialog = open(1);
        // Removing the watermark changes the picture, so the next save inserts the image and the
        // replay once more, making two of each.
        click(dialog, R.id.art_watermark);
        click(dialog, R.id.art_action);
        until(() -> !dialog.isShowing());
        assertEquals(2, inGallery("p102.png"));
        assertEquals(2, inGallery("p102.gif"));
    }
}
