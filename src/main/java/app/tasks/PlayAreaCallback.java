/*
 * Reacts to paint progress and palette clicks in a PlayArea. onColorsUpdated treats colorHex as a
 * color that is now finished. It moves that item to the end of the list and, when auto-switch is
 * on, selects a neighbouring unfinished color. It also logs each progress milestone once and, on
 * completion, vibrates, plays a sound and saves the work. onClick starts a new PaintThread on the
 * paint view with its current paths and speed.
 */
package app.tasks;

import android.os.Vibrator;

import com.elmemex.coloringbook.PlayArea;
import com.elmemex.coloringbook.Views.OilPaintImageView;

import adapter.ColorAdapter;
import adapter.SpaceItemDecoration;

import callbacks.ClickCallback;

import db.ArtDao;

import paint.PaintData;

import util.AnalyticsUtil;
import util.PrefUtils;
import util.SoundPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PlayAreaCallback implements ClickCallback {
    public final PlayArea area;

    public PlayAreaCallback(PlayArea area) {
        this.area = area;
    }

    public final void onColorsUpdated(String colorHex) {
        PlayArea area = this.area;
        ColorAdapter adapter = area.colorAdapter;
        adapter.notifyDataSetChanged();

        // Only one item decoration is kept: the first is removed before a new one with
        // top_decoration 4 is added, so repeated calls do not stack spacing.
        if (area.colorList.getItemDecorationCount() > 0) {
            area.colorList.removeItemDecorationAt(0);
        }
        HashMap<String, Integer> fadeParam = new HashMap<>();
        fadeParam.put("top_decoration", 4);
        area.colorList.addItemDecoration(new SpaceItemDecoration(fadeParam));

        ColorAdapter moveTab = area.colorAdapter;
        // A copy of the matching item is built because the original is removed from the list; only
        // the first case-insensitive match is moved.
        PaintData.ColorItem color = new PaintData.ColorItem();
        int removeFlag = -1;

        for (int index = 0; index < moveTab.colors.size(); index++) {
            PaintData.ColorItem model = (PaintData.ColorItem) moveTab.colors.get(index);
            if (model.color.equalsIgnoreCase(colorHex)) {
                color.color = model.color;
                color.selected = model.selected;
                color.number = model.number;
                color.finished = model.finished;
                removeFlag = index;
                moveTab.colors.remove(removeFlag);
                break;
            }
        }

        // removeFlag stays -1 when colorHex is not in the list, and the order is then left
        // unchanged.
        if (removeFlag >= 0) {
            color.finished = true;
            color.selected = false;
            moveTab.colors.add(color);
            moveTab.notifyItemRemoved(removeFlag);
            // After the re-add, the item sits at index size - 1, so one item is reported inserted
            // there.
            moveTab.notifyItemRangeInserted(moveTab.colors.size() - 1, 1);
            boolean autoSwitch = PrefUtils.getBoolean(moveTab.context, "p_auto_switch_color", true);
            if (!autoSwitch) {
                moveTab.notifyDataSetChanged();
            } else {
                // count the colors that are not finished yet
                int top = 0;
                for (int index = 0; index < moveTab.colors.size(); index++) {
                    if (!((PaintData.ColorItem) moveTab.colors.get(index)).finished) {
                        top++;
                    }
                }
                // Example: with unfinished A, B, C at 0 to 2, finishing C gives removeFlag 2 and
                // top 2, so B at index 1 is picked. Finishing A gives removeFlag 0 below top 2, so
                // B, now at index 0, is picked. Above top, nothing is selected.
                if (removeFlag == top) {
                    boolean isConfirmTop = removeFlag - 1 >= 0 && removeFlag - 1 < top;
                    if (isConfirmTop) {
                        moveTab.colorListener.onColorSelected(removeFlag - 1, ((PaintData.ColorItem) moveTab.colors.get(removeFlag - 1)).color);
                        ((PaintData.ColorItem) moveTab.colors.get(removeFlag - 1)).selected = true;
                        ((PaintData.ColorItem) moveTab.colors.get(removeFlag - 1)).finished = false;
                    }
                } else if (removeFlag < top) {
                    moveTab.colorListener.onColorSelected(removeFlag, ((PaintData.ColorItem) moveTab.colors.get(removeFlag)).color);
                    ((PaintData.ColorItem) moveTab.colors.get(removeFlag)).selected = true;
                    ((PaintData.ColorItem) moveTab.colors.get(removeFlag)).finished = false;
                }
                moveTab.notifyDataSetChanged();
            }
        }

        int progress = area.paintView.getColorPercent();
        List<String> ids = area.progressEvents;
        // Only the band containing the current percent is checked, and its name is removed after
        // logging. A jump from 10 to 65 therefore logs only pic_painting_60, and never the 20 or
        // 40 events.
        if (progress >= 20 && progress < 40 && ids.contains("pic_painting_20")) {
            area.getApplicationContext();
            AnalyticsUtil.logArtEvent("pic_painting_20", area.artId);
            ids.remove("pic_painting_20");
        } else if (progress >= 40 && progress < 60 && ids.contains("pic_painting_40")) {
            area.getApplicationContext();
            AnalyticsUtil.logArtEvent("pic_painting_40", area.artId);
            ids.remove("pic_painting_40");
        } else if (progress >= 60 && progress < 80 && ids.contains("pic_painting_60")) {
            area.getApplicationContext();
            AnalyticsUtil.logArtEvent("pic_painting_60", area.artId);
            ids.remove("pic_painting_60");
        } else if (progress >= 80 && progress < 100 && ids.contains("pic_painting_80")) {
            area.getApplicationContext();
            AnalyticsUtil.logArtEvent("pic_painting_80", area.artId);
            ids.remove("pic_painting_80");
        }

        // This block runs on every call in which getColorsNotPaint is at or below zero, not just
        // the first.
        if (area.paintView.getColorsNotPaint() <= 0) {
            area.getApplicationContext();
            AnalyticsUtil.logArtEvent("pic_painting_100", area.artId);
            // Vibrates for 400 ms when the p_vibrator_open preference reads true.
            if (PrefUtils.getBoolean(area, "p_vibrator_open", true)) {
                Vibrator vibrator = (Vibrator) area.getSystemService("vibrator");
                vibrator.vibrate(400L);
            }
            SoundPlayer player = SoundPlayer.INSTANCE;
            player.play();
            // The work is saved as completed with progress 100 before SaveWorkTask runs on a
            // one-thread executor. shutdown lets that submitted task finish while refusing new
            // ones.
            ArtDao.saveWork("completed", area.artId, area.paintView.getFilledIds(), area.paintView.getPickColor(), area.paintView.getAllSortColor(), 100);
            ExecutorService es = Executors.newFixedThreadPool(1);
            es.submit(new SaveWorkTask(area, false, true));
            es.shutdown();
        }

        // onNearlyComplete runs on every call at 80 percent or more, including at 100.
        if (progress >= 80) {
            area.onNearlyComplete();
        }
    }

    @Override
    public final void onClick() {
        PlayArea area = this.area;
        SoundPlayer player = SoundPlayer.INSTANCE;
        player.play();
        OilPaintImageView oilPaint = area.paintView;
        // A fresh PaintThread is built on each click from the view's current paintPaths and
        // paintSpeed, replacing the stored reference.
        oilPaint.paintThread = oilPaint.new PaintThread(oilPaint.paintPaths, oilPaint.paintSpeed);
        oilPaint.paintThread.start();
    }
}
