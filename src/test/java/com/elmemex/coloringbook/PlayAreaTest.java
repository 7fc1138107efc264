/*
 * Runs the PlayArea coloring screen under Robolectric with native graphics against the local
 * content server, covering the download, tapping regions, the palette, hints, completion and
 * leaving. open binds FileDownloader's service by hand when it is not connected, builds PlayArea
 * with an itemId extra, waits until the palette has colors or the screen finishes, and draws the
 * paint view once into an off-screen bitmap. The static controller lets a test tear down the last
 * opened screen while an ad is still pending. tap turns image coordinates into view pixels through
 * the view's offset and scale, and palette renders the adapter's colors as a short string for
 * comparisons; logged is also used by MyArtTest.
 */
package com.elmemex.coloringbook;

import android.app.Application;
import android.app.Dialog;
import android.coloring.tm.monetize.yandex.InterstitialAdManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.elmemex.coloringbook.Views.OilPaintImageView;
import com.elmemex.coloringbook.orm.MyArt;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import ads.AdHelper;
import contentserver.ContentServer;
import db.ArtDao;
import kotlinx.coroutines.e0_2;
import paint.PaintData;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coloring screen as the home grid opens it: download, painting, hints, completion, leaving.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayAreaTest {
    /** The controller of the screen open() opened last. */
    static ActivityController<PlayArea> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    /**
     * Opens the picture past GameApp's delayed FileDownloader setup, binding the library's
     * service as its host would, and waits until it shows (drawn once, as a screen would be).
     */
    static PlayArea open(String itemId) throws Exception {
        AppStart.run(600);
        Application app = RuntimeEnvironment.getApplication();
        // The binding is set up only when there is no connection yet; the service is created by
        // Robolectric, and its binder is registered with the shadow application so that a
        // bindService call for that component receives it.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
            IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get().onBind(service);
            shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(), binder);
        }
        controller = Robolectric.buildActivity(PlayArea.class, new Intent(app, PlayArea.class).putExtra("itemId", itemId)).setup();
        PlayArea area = controller.get();
        // Either outcome ends the wait: colors loaded, or a failed download finishing the screen.
        // waitFor asserts nothing, so callers check which one happened.
        waitFor(() -> area.colorAdapter.getItemCount() > 0 || area.isFinishing());
        OilPaintImageView view = area.paintView;
        // The bitmap is sized to the laid-out view; createBitmap throws if the width or height is
        // zero.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return area;
    }

    /** Runs the main looper until done holds, giving background threads up to 30 s. */
    static void waitFor(BooleanSupplier done) throws Exception {
        // The deadline is wall-clock time, so slow background downloads get real time; on timeout
        // the loop just ends and the caller's asserts decide.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) AppStart.run(100);
    }

    /** Taps the picture at an image point. */
    static void tap(PlayArea area, float x, float y) throws Exception {
        OilPaintImageView view = area.paintView;
        // For example, an offset of (10, 20), a scale of 0.8 and image point (110, 130) give a
        // touch at (98, 124).
        float px = view.offsetX + x * view.scale, py = view.offsetY + y * view.scale;
        long t = SystemClock.uptimeMillis();
        // The down and up events share the time and the point, so the view sees a tap rather than
        // a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, px, py, 0));
        AppStart.run(100);
    }

    static int logged(String event) {
        int n = 0;
        // The colon keeps events from matching by prefix: "pic_painting_40" is counted for
        // "pic_painting_40:..." but not for "pic_painting_400:...".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) if (item.msg.startsWith(event + ":")) n++;
        return n;
    }

    /** The palette as numbers, "*" selected, "f" finished, e.g. "1* 2 3f". */
    static String palette(PlayArea area) {
        StringBuilder s = new StringBuilder();
        for (PaintData.ColorItem c : area.colorAdapter.colors) s.append(' ').append(c.number).append(c.selected ? "*" : "").append(c.finished ? "f" : "");
        return s.toString().trim();
    }

    static void pickColor(PlayArea area, int position) {
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so the
        // position must be on screen.
        area.colorList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void downloadsWithProgressAndShowsThePicture() throws Exception {
        PlayArea area = open("p101");
        assertEquals("100%", area.progressView.getText().toString());
        // The label stays at 100% after the download, and it is hidden once the picture shows.
        assertEquals(View.GONE, area.progressView.getVisibility());
        assertTrue(new File(e0_2.paintDataPath(area, "p101")).exists());
        assertEquals(3, area.paintView.paintData.regions.size());
        assertEquals("1* 2 3", palette(area));

        // This id has no picture on the server, so the download fails and the screen closes with a
        // toast.
        PlayArea missing = open("p999");
        assertTrue(missing.isFinishing());
        assertEquals(missing.getString(R.string.play_download_failed), ShadowToast.getTextOfLatestToast());

        // An unreadable picture file fails once; the next open downloads the picture again.
        File unreadable = new File(e0_2.paintDataPath(area, "p103"));
        Files.write(unreadable.toPath(), "not a picture".getBytes());
        assertTrue(open("p103").isFinishing());
        // The failed open also removes the bad file, which is why the next open downloads the
        // picture again.
        assertFalse(unreadable.exists());
        PlayArea again = open("p103");
        assertFalse(again.isFinishing());
        assertNotNull(again.paintView.paintData);
    }

    @Test
    public void paintsEveryRegionOfOneColour() throws Exception {
        PlayArea area = open("p102");
        pickColor(area, 1);
        // Position 1 selects color 2, and this point is in no region of that color, so nothing
        // gets filled.
        tap(area, 200, 20);
        assertTrue(area.paintView.filled.isEmpty());
        tap(area, 110, 130);
        assertEquals("1 2* 3", palette(area));
        tap(area, 290, 130);
        // Filling both regions of color 2 finishes it: it moves to the end marked finished, and
        // the selection passes to 3.
        assertEquals("1 3* 2f", palette(area));
        assertEquals("#795548", area.paintView.getPickColor());
        assertEquals(50, area.paintView.getColorPercent());
        assertEquals(1, logged("pic_painting_40"));
        tap(area, 200, 255);
        // The 40 event is not logged again when a later tap passes the next mark; only the 60
        // event is added.
        assertEquals(1, logged("pic_painting_40"));
        assertEquals(1, logged("pic_painting_60"));
    }

    @Test
    public void hintsWithNoneLeftThenWithSome() throws Exception {
        PlayArea area = open("p102");
        // The label shows "+" while the user has no hints.
        assertEquals("+", area.hintCountView.getText().toString());
        area.findViewById(R.id.play_hint).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no rewarded ad loaded yet, the first press loads one and the next shows it.
        for (int i = 0; i < 2 && dialog.isShowing(); i++) {
            dialog.findViewById(R.id.hint_watch).performClick();
            AppStart.run(500);
        }
        assertFalse(dialog.isShowing());
        AppStart.run(3000);
        // The reward arrives after the wait, and the label then shows three hints.
        assertEquals("3", area.hintCountView.getText().toString());
        assertEquals(View.GONE, area.findViewById(R.id.completeAnimLayout).getVisibility());

        pickColor(area, 1);
        area.findViewById(R.id.play_hint).performClick();
        // Each hint points at the next unfilled region of the selected color and uses up one hint,
        // so the count goes from 3 to 1, and ArtDao agrees with the label.
        assertEquals(110f, area.paintView.hintPoint.x, 0.1f);
        area.findViewById(R.id.play_hint).performClick();
        assertEquals(290f, area.paintView.hintPoint.x, 0.1f);
        assertEquals("1", area.hintCountView.getText().toString());
        assertEquals(1, ArtDao.getUserInfo().getHint());
        AppStart.run(300);
        AppStart.screenshot(area.getWindow().getDecorView(), "play.png");
    }

    @Test
    public void hintAdClosingAfterTheScreenIsGoneIsIgnored() throws Exception {
        PlayArea area = open("p102");
        // A rewarded ad is loaded before the press, so the watch button shows it straight away.
        AdHelper.loadRewarded(0, area, AdHelper.rewardedUnitId);
        AppStart.run(500);
        area.findViewById(R.id.play_hint).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.hint_watch).performClick();
        // The screen is destroyed while the ad is still up; the closing that follows must only
        // leave the dialog closed.
        controller.pause().stop().destroy();
        AppStart.run(500);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void completesAPictureByAutoPaint() throws Exception {
        PlayArea area = open("p101");
        area.findViewById(R.id.play_auto).performClick();
        // Joining the paint thread means every region is painted before the test polls for the
        // next screen.
        area.paintView.paintThread.join();
        waitFor(() -> shadowOf(area).peekNextStartedActivity() != null);
        Intent next = shadowOf(area).getNextStartedActivity();
        assertEquals(Completed.class.getName(), next.getComponent().getClassName());
        MyArt art = ArtDao.findByItemId("p101");
        assertEquals("completed", art.status);
        assertEquals(100, art.percent);
        assertTrue(new File(e0_2.previewPath(area, "p101")).length() > 0);
        assertTrue(new File(e0_2.recordPath(area, "p101")).length() > 0);
        assertEquals(1, logged("pic_painting_100"));
        // Completion vibrates for 400 ms.
        assertEquals(400, shadowOf((Vibrator) area.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        Completed completed = Robolectric.buildActivity(Completed.class, next).setup().get();
        AppStart.run(2000);
        // The action view of the Completed screen becomes visible after its 2000 ms run.
        assertEquals(View.VISIBLE, completed.actionView.getVisibility());
    }

    @Test
    public void completionAdClosingAfterTheScreenIsGoneIsIgnored() throws Exception {
        PlayArea area = open("p101");
        area.findViewById(R.id.play_auto).performClick();
        area.paintView.paintThread.join();
        // Runs the main looper task by task until the completion takes its interstitial to show.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        boolean shown = false;
        for (long end = System.currentTimeMillis() + 30000; !shown && System.currentTimeMillis() < end; ) {
            int loaded = InterstitialAdManager.loadedInterstitials.size();
            looper.runOneTask();
            // A drop in the loaded count marks the moment the completion took its interstitial to
            // show.
            shown = InterstitialAdManager.loadedInterstitials.size() < loaded;
            // The short sleep gives background threads time to run between tasks.
            Thread.sleep(1);
        }
        assertTrue(shown);
        controller.pause().stop().destroy();
        AppStart.run(500);
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").stream().filter(item -> item.msg.equals("ad_interstitial_exit")).count());
        // After the destroy only the ad exit is logged, and no Completed screen is started.
        assertNull(shadowOf(area).peekNextStartedActivity());
    }

    @Test
    public void leavesAndReopensWithProgress() throws Exception {
        PlayArea area = open("p104");
        // The default selection is the first color, so this tap fills region 0; picking position 1
        // then changes only the selection.
        tap(area, 50, 50);
        pickColor(area, 1);
        area.findViewById(R.id.play_back).performClick();
        waitFor(area::isFinishing);
        MyArt art = ArtDao.findByItemId("p104");
        assertEquals("inprogress", art.status);
        // One of three regions filled is saved as 33 percent.
        assertEquals(33, art.percent);
        assertTrue(new File(e0_2.previewPath(area, "p104")).length() > 0);

        PlayArea again = open("p104");
        assertEquals("[0]", again.paintView.filled.toString());
        // The reopened screen restores the filled region, the finished color moved last, and the
        // selection made before leaving.
        assertEquals("2 3* 1f", palette(again));
        assertEquals("#FFC107", again.paintView.getPickColor());
    }
}
