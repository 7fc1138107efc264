/*
 * Shows a finished artwork. 300 ms after creation a CompletedRunner runs on the main looper.
 * update loads the saved picture in preview mode with its painted regions, then replays the
 * painting and hands the replay's end to a CallbackDispatcher with code 0. If loading fails, the
 * continue button appears at once; that button finishes the activity.
 */
package com.elmemex.coloringbook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elmemex.coloringbook.Views.OilPaintImageView;
import com.elmemex.coloringbook.orm.MyArt;

import app.dispatch.CallbackDispatcher;
import app.tasks.CompletedRunner;
import app.ui.click.ClickBinder;
import db.ArtDao;
import kotlinx.coroutines.e0_2;
import util.FileStore;

/**
 * Shown when a picture is complete: its painting replays, then the continue button appears.
 */
public class Completed extends AppCompatActivity {
    public View actionView;
    public OilPaintImageView paintView;
    public String artId;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        artId = getIntent().getStringExtra("itemId");
        paintView = findViewById(R.id.completed_paint);
        actionView = findViewById(R.id.completed_action);
        new ClickBinder().bind(actionView, this::finish);
        // Posted on the activity's own handler, so onDestroy can drop it if the user leaves within
        // the 300 ms.
        handler.postDelayed(new CompletedRunner(this), 300);
    }

    /**
     * Loads the finished picture and replays its painting.
     */
    public void update() {
        MyArt art = ArtDao.findByItemId(artId);
        // preview is true, so the view ignores taps. With no saved row the picture starts with
        // nothing painted, and no colour is picked.
        paintView.loadImage(FileStore.openStream(e0_2.paintDataPath(this, artId)), true, art == null ? "" : art.filledIds, "", code -> {
            if (code == -1) {
                actionView.setVisibility(View.VISIBLE);
                return;
            }
            // The finish callback is attached before play starts, so the replay's end reaches the
            // dispatcher.
            paintView.player.finishCallback = new CallbackDispatcher(this, 0);
            paintView.player.play(true);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a CompletedRunner still waiting, so it cannot run against a released paint view.
        handler.removeCallbacksAndMessages(null);
        paintView.release();
    }
}
