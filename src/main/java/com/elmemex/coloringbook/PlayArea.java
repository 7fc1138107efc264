/*
 * Runs the coloring screen. onCreate wires the palette, the buttons and the paint view. It then
 * loads the picture data already on disk, or downloads the picture's zip with
 * PlayAreaProgressListener reporting. Download and save results come back as messages to a
 * main-looper handler; onMessage uses them to unzip and load, leave after a save, or play the
 * completion pulse. After the pulse, an interstitial is shown when one is ready, then Completed
 * opens. Leaving with colours still unpainted records the work through ArtDao and submits a
 * SaveWorkTask to a single-thread executor.
 */
package com.elmemex.coloringbook;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.elmemex.coloringbook.Views.OilPaintImageView;
import com.elmemex.coloringbook.animator.SmoothScrollLayoutManager;
import com.elmemex.coloringbook.http.RequestClient;
import com.elmemex.coloringbook.orm.MyArt;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import adapter.ColorAdapter;
import ads.AdHelper;
import app.tasks.ActionTask;
import app.tasks.AnimatorEndListener;
import app.tasks.HintClickListener;
import app.tasks.PlayAreaCallback;
import app.tasks.PlayAreaListener;
import app.tasks.SaveWorkTask;
import app.ui.click.ClickBinder;
import db.ArtDao;
import kotlinx.coroutines.e0_2;
import paint.PaintData;
import results.ResultSource;
import util.FileStore;

/**
 * The coloring screen for the picture named by the extra "itemId": downloads it when needed,
 * restores the saved progress and lets the user paint it by numbers.
 */
public class PlayArea extends AppCompatActivity {
    /**
     * 5001 download percent (arg1), 5002 download failed, 5003 downloaded, 5004 completed work
     * saved, 5005 progress saved on leaving, 8006 the completion interstitial closed.
     */
    public Handler handler;
    public OilPaintImageView paintView;
    public TextView hintCountView;
    public TextView progressView;
    public ColorAdapter colorAdapter;
    public RecyclerView colorList;
    /**
     * Copied into an ArrayList so entries can be removed; the list from Arrays.asList alone is
     * fixed-size.
     */
    public List<String> progressEvents = new ArrayList<>(Arrays.asList("pic_painting_20", "pic_painting_40", "pic_painting_60", "pic_painting_80"));
    public String artId;
    public String selectedColor;
    public int firstVisibleColor;
    public int lastVisibleColor;
    public LottieComposition rewardComposition;
    /**
     * Set on the first call to onNearlyComplete, so the interstitial preload is tried at most once
     * per screen.
     */
    public boolean nearlyComplete;
    /**
     * A single thread, so saves run in submit order and never overlap.
     */
    public final ExecutorService saver = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        artId = getIntent().getStringExtra("itemId");
        // Lets the download listener and save tasks hand results to the UI thread. onDestroy sets
        // it to null, so anything sending later has to check for null.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onMessage(msg);
            }
        };
        paintView = findViewById(R.id.play_paint);
        hintCountView = findViewById(R.id.play_hint_count);
        progressView = findViewById(R.id.play_progress);
        colorList = findViewById(R.id.play_colors);
        final SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(this);
        colorList.setLayoutManager(layoutManager);
        // The visible palette range is refreshed on every scroll. Both values stay 0 until the
        // first scroll.
        colorList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisibleColor = layoutManager.findFirstVisibleItemPosition();
                lastVisibleColor = layoutManager.findLastVisibleItemPosition();
            }
        });
        colorAdapter = new ColorAdapter(this);
        colorAdapter.colorListener = new PlayAreaListener(this);
        colorList.setAdapter(colorAdapter);
        paintView.colorCallback = new PlayAreaCallback(this);
        ClickBinder binder = new ClickBinder();
        binder.bind(findViewById(R.id.play_hint), new HintClickListener(this));
        // PlayAreaCallback and PlayAreaListener also serve above as the paint view's and the
        // palette's listeners; here they take the auto and palette button clicks.
        binder.bind(findViewById(R.id.play_auto), new PlayAreaCallback(this));
        binder.bind(findViewById(R.id.play_palette), new PlayAreaListener(this));
        binder.bind(findViewById(R.id.play_back), this::onBackPressed);
        // Parsed synchronously on the main thread while the screen is being created.
        rewardComposition = LottieCompositionFactory.fromAssetSync(this, "reward.json").getValue();
        updateHintCount();
        // Posted rather than run now, so ActionTask 1 runs only after onCreate has returned.
        handler.post(new ActionTask(this, 1));
        // The existence of the picture's data file decides between loading now and downloading the
        // zip first.
        if (new File(e0_2.paintDataPath(this, artId)).exists()) {
            loadPicture();
        } else {
            progressView.setVisibility(View.VISIBLE);
            // The URL is cdnRootUrl joined with "kpop" and "<artId>.zip". The progress view stays
            // up until loadPicture hides it.
            FileDownloader.getImpl().create(RequestClient.joinUrl(RequestClient.cdnRootUrl, "kpop", artId + ".zip"))
                    .setPath(RequestClient.zipPath(artId)).setListener(new PlayAreaProgressListener(this)).start();
        }
    }

    public void onMessage(Message msg) {
        switch (msg.what) {
            case 5001:
                // arg1 is shown as it is, e.g. 42 becomes "42%".
                progressView.setText(msg.arg1 + "%");
                break;
            case 5002:
                Toast.makeText(this, R.string.play_download_failed, Toast.LENGTH_LONG).show();
                finish();
                break;
            case 5003:
                // Unpacking runs on the main thread, blocking it for as long as the zip takes.
                unzip();
                loadPicture();
                break;
            case 5004:
                // The picture pulses once, then the completed screen follows.
                ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.08f, 1f);
                // The scale reaches 1.08 halfway, at 400 ms, and is back at 1 at 800 ms;
                // AnimatorEndListener then takes over.
                animator.setDuration(800);
                animator.addUpdateListener(a -> {
                    paintView.setScaleX((Float) a.getAnimatedValue());
                    paintView.setScaleY((Float) a.getAnimatedValue());
                });
                animator.addListener(new AnimatorEndListener(this));
                animator.start();
                break;
            case 5005:
                setResult(RESULT_OK);
                finish();
                break;
            case 8006:
                openCompleted();
                break;
        }
    }

    /**
     * Unpacks the downloaded zip into the picture's folder.
     */
    private void unzip() {
        File zip = new File(RequestClient.zipPath(artId));
        // All entries land in the folder of the data file, which is where onCreate and loadPicture
        // look for it.
        File dir = new File(e0_2.paintDataPath(this, artId)).getParentFile();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.isDirectory()) continue;
                // Only the last part of each entry name is used. Nested names land flat, so
                // "a/b.png" becomes "b.png", and "../x" is written as "x" inside dir.
                try (OutputStream out = new FileOutputStream(new File(dir, new File(entry.getName()).getName()))) {
                    // ZipInputStream reports end of stream at the end of the current entry, so
                    // reading it to the end takes only this entry.
                    out.write(FileStore.readAll(in));
                }
            }
        } catch (Exception e) {
            // A bad zip is only logged. The zip is deleted either way, and loadImage's result then
            // decides whether the screen stays.
            e.printStackTrace();
        }
        zip.delete();
    }

    /**
     * Shows the picture with its saved progress and fills the palette.
     */
    private void loadPicture() {
        progressView.setVisibility(View.GONE);
        // Read once and captured for the callback. null means nothing was saved, so empty strings
        // give a blank picture with no colour picked.
        final MyArt art = ArtDao.findByItemId(artId);
        paintView.loadImage(FileStore.openStream(e0_2.paintDataPath(this, artId)), false, art == null ? "" : art.filledIds,
                art == null ? "" : art.pickColor, new ResultSource.Listener() {
                    @Override
                    public void onResult(int code) {
                        if (code == -1) {
                            // Deleting the unreadable data file makes the next visit download it
                            // again, since onCreate checks for that file.
                            new File(e0_2.paintDataPath(PlayArea.this, artId)).delete();
                            Toast.makeText(PlayArea.this, R.string.play_download_failed, Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }
                        // Applied only after a successful load, because setFilledIds inside
                        // loadImage resets sortColors to the data's own order.
                        if (art != null) paintView.setAllSortColors(art.allSortColor);
                        fillPalette();
                    }
                });
    }

    /**
     * The palette in the saved order, finished colours last; the saved colour (else the first
     * unfinished one) is selected.
     */
    private void fillPalette() {
        List<PaintData.ColorItem> colors = colorAdapter.colors;
        List<PaintData.ColorItem> finished = new ArrayList<>();
        colors.clear();
        for (String color : paintView.sortColors) {
            PaintData.ColorItem item = new PaintData.ColorItem();
            item.color = color;
            // The number is the colour's index in the data's colour list plus one, so it stays the
            // same however the palette is reordered.
            item.number = paintView.paintData.colors.indexOf(color) + 1;
            // A colour with no unpainted region left counts as finished.
            item.finished = paintView.paintData.regionsByColor.get(color).isEmpty();
            (item.finished ? finished : colors).add(item);
        }
        // Finished colours go last, keeping relative order: sortColors A,B,C with B done gives
        // A,C,B.
        colors.addAll(finished);
        int position = 0;
        // No break, so the last unfinished match wins. With no match, position stays 0, the first
        // entry.
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).color.equals(paintView.getPickColor()) && !colors.get(i).finished) position = i;
        }
        // If the entry at position is finished, nothing is selected. For the fallback 0 this means
        // every colour is finished, since finished ones come last.
        if (!colors.isEmpty() && !colors.get(position).finished) {
            colors.get(position).selected = true;
            // Tells the palette listener, as for a picked colour, so the paint view's current
            // colour matches the highlighted entry.
            colorAdapter.colorListener.onColorSelected(position, colors.get(position).color);
        }
        colorAdapter.notifyDataSetChanged();
    }

    public void updateHintCount() {
        int hint = ArtDao.getUserInfo().getHint();
        // When e0_2.w0 holds, the count reads ∞. Otherwise zero or fewer hints show "+", and any
        // other count shows as a number, e.g. 3.
        hintCountView.setText(e0_2.w0(this) ? "∞" : hint <= 0 ? "+" : String.valueOf(hint));
    }

    /**
     * The palette button shows or hides the palette.
     */
    public void onColorClick() {
        colorList.setVisibility(colorList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * From 80% on: makes sure an interstitial is ready for the completion (once).
     */
    public void onNearlyComplete() {
        if (nearlyComplete) return;
        nearlyComplete = true;
        // Loads only when e0_2.w0 is false and no interstitial is already ready, so a ready ad is
        // not replaced.
        if (!e0_2.w0(this) && !AdHelper.canShowInterstitial(this)) {
            AdHelper.loadInterstitial(this, null, AdHelper.interstitialUnitId);
        }
    }

    /**
     * The completion animation has ended: the interstitial if one is ready, then the completed
     * screen.
     */
    public void onAnimationDone() {
        if (AdHelper.canShowInterstitial(this)) {
            // PlayAreaAdListener carries on once the ad closes; the 8006 message then opens
            // Completed.
            AdHelper.showInterstitial(this, new PlayAreaAdListener(this), AdHelper.interstitialUnitId);
        } else {
            openCompleted();
        }
    }

    public void openCompleted() {
        Intent intent = new Intent(this, Completed.class);
        intent.putExtra("itemId", artId);
        startActivity(intent);
        setResult(RESULT_OK);
        // Completed stays on top, and the caller receives RESULT_OK for this screen.
        finish();
    }

    /**
     * Leaving a picture with some progress saves it as "inprogress" with its preview first.
     */
    @Override
    public void onBackPressed() {
        OilPaintImageView view = paintView;
        // Leaves without saving when nothing loaded, nothing is painted, or no colour has
        // unpainted regions left.
        if (view.paintData == null || view.filled.isEmpty() || view.getColorsNotPaint() <= 0) {
            super.onBackPressed();
            return;
        }
        // The back press is consumed here: the database row is written at once, and the activity
        // stays until the save task reports back.
        ArtDao.saveWork("inprogress", artId, view.getFilledIds(), view.getPickColor(), view.getAllSortColor(), view.getColorPercent());
        saver.submit(new SaveWorkTask(this, true, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Messages still queued are dropped, and later senders find handler null.
        handler = null;
        paintView.release();
        // shutdown accepts no new tasks but still runs those already submitted, so a save in
        // progress completes.
        saver.shutdown();
    }
}
