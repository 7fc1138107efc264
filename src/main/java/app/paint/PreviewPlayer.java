package app.paint;

import com.elmemex.coloringbook.Views.OilPaintImageView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import callbacks.FinishCallback;
import paint.PaintData;

/**
 * The selected colour and the hint position of a loaded picture, and the replay of its painting.
 */
public final class PreviewPlayer {
    public final OilPaintImageView view;
    public final PaintData paintData;
    public String currentColor;
    /**
     * The region of currentColor the last hint pointed at; -1 so the first hint lands on the first.
     */
    public int hintIndex = -1;
    /**
     * Told when a replay has shown every painted region.
     */
    public FinishCallback finishCallback;

    public PreviewPlayer(OilPaintImageView view, PaintData paintData) {
        this.view = view;
        this.paintData = paintData;
    }

    /**
     * Replays the painting: the painted regions appear one by one in the order they were painted.
     * fromStart starts again from a blank picture; otherwise the replay goes on where it is.
     */
    public void play(boolean fromStart) {
        if (fromStart || view.replayed == null) view.replayed = new LinkedHashSet<>();
        List<PaintData.Region> rest = new ArrayList<>();
        for (int id : view.filled) {
            if (!view.replayed.contains(id)) rest.add(paintData.regions.get(id));
        }
        if (view.autoPlayListener != null) view.autoPlayListener.onPlay();
        view.invalidate();
        view.paintThread = view.new PaintThread(rest, view.paintSpeed);
        view.paintThread.start();
    }

    public void release() {
        view.main.removeCallbacksAndMessages(null);
        view.replayed = null;
    }
}
