/*
 * Handles a tap on the hint button in a PlayArea after playing the click sound. When the user has
 * no hints and e0_2.w0 returns false, it opens a HintDialog with a HintRewardListener. Otherwise
 * it may show the next region listed for the current color, spend one hint through ArtDao and
 * refresh the hint counter.
 */
package app.tasks;

import android.graphics.PointF;
import android.widget.TextView;

import com.elmemex.coloringbook.PlayArea;
import com.elmemex.coloringbook.Views.OilPaintImageView;

import app.ui.dialogs.HintDialog;

import callbacks.ClickCallback;

import db.ArtDao;

import paint.PaintData;
import app.paint.PreviewPlayer;

import util.AnalyticsUtil;
import util.PrefUtils;
import util.SoundPlayer;

import java.util.List;

import kotlinx.coroutines.e0_2;

public final class HintClickListener implements ClickCallback {
    public final PlayArea area;

    public HintClickListener(PlayArea area) {
        this.area = area;
    }

    @Override
    public final void onClick() {
        SoundPlayer soundPlayer = SoundPlayer.INSTANCE;
        soundPlayer.play();
        PlayArea area = this.area;
        area.getApplicationContext();
        boolean hasHint = (ArtDao.getUserInfo().getHint() > 0 ? 1 : 0) != 0;
        if (!hasHint && !e0_2.w0(area.getApplicationContext())) {
            try {
                HintDialog dialog = new HintDialog(area);
                dialog.listener = new HintRewardListener(area);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            OilPaintImageView playView = area.paintView;
            PreviewPlayer player = playView.player;
            String color = player.currentColor;
            // autoPicture ends up true only when a current color is set and regionsByColor holds a
            // non-empty list for it.
            boolean autoPicture = color != null && !color.equalsIgnoreCase("");
            if (autoPicture) {
                List parts = (List) player.paintData.regionsByColor.get(player.currentColor);
                autoPicture = parts != null && parts.size() != 0;
            }
            // When autoPicture is false, the hint still runs if the p_auto_switch_color preference
            // reads true.
            if (autoPicture || PrefUtils.getBoolean(area.getApplicationContext(), "p_auto_switch_color", true)) {
                PreviewPlayer autoPainter = playView.player;
                List steps = (List) autoPainter.paintData.regionsByColor.get(autoPainter.currentColor);
                if (steps != null && steps.size() > 0) {
                    // move to the next region of the current color, wrapping around
                    autoPainter.hintIndex++;
                    int nextIndex = autoPainter.hintIndex;
                    // Example: with 3 regions and hintIndex 2, the increment gives 3, which resets
                    // to 0, so the first region is shown again.
                    if (nextIndex >= steps.size()) {
                        autoPainter.hintIndex = 0;
                    }
                    PaintData.Region step = (PaintData.Region) steps.get(autoPainter.hintIndex);
                    if (step != null) {
                        PaintData.Position pos = step.center;
                        PointF position = new PointF(pos.x, pos.y);
                        OilPaintImageView.showHint(playView, position);
                    }
                }
                // One hint is subtracted whether or not a region was found to show.
                ArtDao.addHint(-1);
                TextView hintView = area.hintCountView;
                String hintText;
                // The counter shows ∞ when e0_2.w0 is true, "+" when the remaining count is zero
                // or below, and otherwise the number.
                if (e0_2.w0(area.getApplicationContext())) {
                    hintText = "∞";
                } else {
                    int hint = ArtDao.getUserInfo().getHint();
                    hintText = (hint <= 0) ? "+" : String.valueOf(hint);
                }
                hintView.setText(hintText);
                area.getApplicationContext();
                AnalyticsUtil.logEvent("hint_use");
            }
        }
    }
}
