/*
 * Runs the whole app under Robolectric with native graphics on a 360x640 dp xhdpi screen. The
 * content server is started once for the class, Launcher is built, and its main looper is advanced
 * in simulated time until the home screen is filled. The test then prints the screen's contents
 * and draws the decor view to a PNG. The static helpers run, startLauncher and screenshot are
 * reused by the other app-level tests, which depend on the same time stepping.
 */
package com.elmemex.coloringbook;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would: the content server stand-in, then Launcher past its splash.
 * Prints what the home screen shows and writes target/screenshots/home.png.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    /**
     * Runs the main looper for the given time, letting background threads (network, store) work
     * in between.
     */
    public static void run(long millis) throws InterruptedException {
        // Each 100 ms of looper time is preceded by 20 ms of real sleep, so 11000 ms simulated
        // costs about 110 × 20 = 2.2 s of real time; work on other threads only gets that real
        // time to finish.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static Launcher startLauncher() throws InterruptedException {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // 11 s of looper time carries Launcher past its splash, which LaunchTest times at about
        // 10.2 s when there is no launch ad.
        run(11000);
        return launcher;
    }

    public static void screenshot(View root, String name) throws Exception {
        // The view must already be laid out, because createBitmap throws when the width or height
        // is zero.
        int width = root.getWidth(), height = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        Launcher launcher = startLauncher();
        // Three more seconds let content that arrives after the splash reach the views before they
        // are read.
        run(3000);
        View root = launcher.getWindow().getDecorView();
        System.out.println("splash shown: " + (launcher.findViewById(R.id.iv_launch).getVisibility() == View.VISIBLE));
        System.out.println("bottom tabs: " + launcher.bottomNavigation.items.size());
        TabLayout categories = root.findViewById(R.id.tabLayoutM);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < categories.getTabCount(); i++) titles.append(' ').append(categories.getTabAt(i).getText());
        System.out.println("home category tabs:" + titles);
        Banner<?, ?> banner = root.findViewById(R.id.banner);
        System.out.println("banner items: " + banner.getRealCount());
        ViewPager pages = root.findViewById(R.id.viewPagerM);
        // Reads the grid from the pager's first child, which assumes page 0 is attached at child
        // index 0.
        androidx.recyclerview.widget.RecyclerView grid = pages.getChildAt(0).findViewById(R.id.recyclerV);
        System.out.println("pictures in \"" + categories.getTabAt(0).getText() + "\": " + grid.getAdapter().getItemCount());
        screenshot(root, "home.png");
        System.out.println("screenshot: target/screenshots/home.png");
    }
}
