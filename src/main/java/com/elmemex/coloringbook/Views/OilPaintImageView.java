package com.elmemex.coloringbook.Views;

import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import app.coloring.palette.ColorPair;
import app.coloring.palette.PaletteManager;
import app.listener.AutoPlayListener;
import app.paint.GifWriter;
import app.paint.PaintLoader;
import app.paint.PreviewPlayer;
import app.tasks.PlayAreaCallback;
import paint.PaintData;
import results.ResultSource;
import util.FileStore;

/**
 * Shows a picture (see PaintData) as numbered regions. A tap on an unpainted region of the
 * selected colour paints it; the unpainted regions of that colour carry the mosaic chosen in the
 * settings.
 */
public class OilPaintImageView extends PaintLoader {
    public PaintData paintData;
    /**
     * Ids of the painted regions, in the order they were painted.
     */
    public final LinkedHashSet<Integer> filled = new LinkedHashSet<>();
    /**
     * The palette order; a finished colour moves to the end.
     */
    public final List<String> sortColors = new ArrayList<>();
    /**
     * Every region in palette order: what auto-paint paints.
     */
    public List<PaintData.Region> paintPaths = new ArrayList<>();
    public int paintSpeed = 150;
    public PaintThread paintThread;
    /**
     * Told when a colour has no unpainted region left.
     */
    public PlayAreaCallback colorCallback;
    public AutoPlayListener autoPlayListener;
    /**
     * While a replay runs, the regions it has shown so far; null otherwise.
     */
    public LinkedHashSet<Integer> replayed;
    /**
     * A preview only shows the picture and takes no taps.
     */
    public boolean previewMode;
    public PointF hintPoint;
    public float scale = 1, offsetX, offsetY;
    public final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mosaic;
    private final Runnable clearHint = new Runnable() {
        @Override
        public void run() {
            hintPoint = null;
            invalidate();
        }
    };

    public OilPaintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the picture, applies the saved painted regions and colour and reports 1, or -1 when the
     * data cannot be read, on the main looper after this returns.
     */
    public void loadImage(InputStream stream, boolean preview, String filledIds, String pickColor, ResultSource.Listener listener) {
        try {
            paintData = PaintData.parse(stream);
            player = new PreviewPlayer(this, paintData);
            setFilledIds(filledIds);
        } catch (Exception e) {
            e.printStackTrace();
            paintData = null;
            if (listener != null) main.post(() -> listener.onResult(-1));
            return;
        }
        previewMode = preview;
        paintPaths = new ArrayList<>(paintData.regions);
        Collections.sort(paintPaths, (a, b) -> a.number - b.number);
        if (!TextUtils.isEmpty(pickColor)) selectColor(pickColor);
        ColorPair pair = PaletteManager.getInstance().getSelectedColors(getContext());
        mosaic = ShadingEffectView.mosaicPaint(Color.parseColor(pair.first), Color.parseColor(pair.second),
                Math.round(4 * getResources().getDisplayMetrics().density));
        if (listener != null) main.post(() -> listener.onResult(1));
    }

    /**
     * Nothing painted, the palette in its first order.
     */
    public void reset() {
        if (paintData == null) return;
        filled.clear();
        sortColors.clear();
        sortColors.addAll(paintData.colors);
        paintData.regionsByColor.clear();
        for (PaintData.Region r : paintData.regions) {
            List<PaintData.Region> list = paintData.regionsByColor.get(r.color);
            if (list == null) paintData.regionsByColor.put(r.color, list = new ArrayList<>());
            list.add(r);
        }
        invalidate();
    }

    /**
     * Restores the painted regions from getFilledIds()' form, e.g. "3,0,1".
     */
    public void setFilledIds(String ids) {
        reset();
        if (TextUtils.isEmpty(ids) || paintData == null) return;
        for (String id : ids.split(",")) {
            PaintData.Region r = paintData.regions.get(Integer.parseInt(id.trim()));
            filled.add(r.id);
            paintData.regionsByColor.get(r.color).remove(r);
        }
    }

    /**
     * Restores the palette order from getAllSortColor()' form, e.g. "#FF0000,#00FF00".
     */
    public void setAllSortColors(String colors) {
        if (TextUtils.isEmpty(colors) || paintData == null) return;
        sortColors.clear();
        for (String c : colors.toUpperCase(Locale.US).split(",")) {
            if (paintData.colors.contains(c) && !sortColors.contains(c)) sortColors.add(c);
        }
        for (String c : paintData.colors) {
            if (!sortColors.contains(c)) sortColors.add(c);
        }
    }

    public void setAutoPlayListener(AutoPlayListener listener) {
        autoPlayListener = listener;
    }

    public String getFilledIds() {
        return TextUtils.join(",", filled);
    }

    public String getAllSortColor() {
        return TextUtils.join(",", sortColors);
    }

    public String getPickColor() {
        return player == null || player.currentColor == null ? "" : player.currentColor;
    }

    public void selectColor(String hex) {
        if (player == null) return;
        player.currentColor = hex == null ? null : hex.toUpperCase(Locale.US);
        player.hintIndex = -1;
        invalidate();
    }

    /**
     * Percent of the regions painted.
     */
    public int getColorPercent() {
        return paintData == null || paintData.regions.isEmpty() ? 0 : filled.size() * 100 / paintData.regions.size();
    }

    /**
     * How many colours still have unpainted regions.
     */
    public int getColorsNotPaint() {
        int n = 0;
        for (List<PaintData.Region> list : paintData.regionsByColor.values()) {
            if (!list.isEmpty()) n++;
        }
        return n;
    }

    /**
     * Paints a region; when it was its colour's last, the colour moves to the end of the palette.
     */
    public void fill(PaintData.Region r) {
        if (!filled.add(r.id)) return;
        List<PaintData.Region> rest = paintData.regionsByColor.get(r.color);
        rest.remove(r);
        invalidate();
        if (rest.isEmpty()) {
            sortColors.remove(r.color);
            sortColors.add(r.color);
            if (colorCallback != null) colorCallback.onColorsUpdated(r.color);
        }
    }

    public static void showHint(OilPaintImageView view, PointF imagePoint) {
        view.showHint(imagePoint);
    }

    /**
     * Rings the image point for two seconds.
     */
    public void showHint(PointF imagePoint) {
        hintPoint = imagePoint;
        invalidate();
        main.removeCallbacks(clearHint);
        main.postDelayed(clearHint, 2000);
    }

    private void fit() {
        scale = Math.min(getWidth() / (float) paintData.width, getHeight() / (float) paintData.height);
        offsetX = (getWidth() - paintData.width * scale) / 2;
        offsetY = (getHeight() - paintData.height * scale) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (paintData == null || previewMode || replayed != null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fit();
            PaintData.Region r = paintData.regionAt((event.getX() - offsetX) / scale, (event.getY() - offsetY) / scale);
            if (r != null && r.color.equals(player.currentColor)) fill(r);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paintData == null) {
            super.onDraw(canvas);
            return;
        }
        fit();
        canvas.drawColor(Color.WHITE);
        Collection<Integer> shown = replayed != null ? replayed : filled;
        String current = replayed == null && !previewMode ? player.currentColor : null;
        for (PaintData.Region r : paintData.regions) {
            RectF box = new RectF(offsetX + r.x * scale, offsetY + r.y * scale, offsetX + (r.x + r.w) * scale, offsetY + (r.y + r.h) * scale);
            boolean painted = shown.contains(r.id);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(painted ? r.argb : Color.WHITE);
            Paint p = !painted && r.color.equals(current) && mosaic != null ? mosaic : paint;
            if (r.oval) canvas.drawOval(box, p);
            else canvas.drawRect(box, p);
            if (!painted) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                if (r.oval) canvas.drawOval(box, paint);
                else canvas.drawRect(box, paint);
            }
        }
        if (replayed == null && !previewMode) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * getResources().getDisplayMetrics().density);
            for (PaintData.Region r : paintData.regions) {
                if (filled.contains(r.id)) continue;
                canvas.drawText(String.valueOf(r.number), offsetX + r.center.x * scale, offsetY + r.center.y * scale + paint.getTextSize() / 3, paint);
            }
        }
        if (hintPoint != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
            paint.setColor(Color.RED);
            canvas.drawCircle(offsetX + hintPoint.x * scale, offsetY + hintPoint.y * scale, 24 * getResources().getDisplayMetrics().density, paint);
            paint.setStrokeWidth(0);
        }
    }

    /**
     * Writes the replay of the painting to outPath (an animated GIF), copies it to the artwork's
     * video path and into the gallery, then reports 1001, -10011 (the video could not be written)
     * or -1001 (nothing to export) to the handler.
     */
    public void exportVideo(Application app, final Handler handler, final String itemId, final String outPath, final boolean watermark) {
        final PaintData data = paintData;
        final List<Integer> order = new ArrayList<>(filled);
        new Thread() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                if (data == null) {
                    msg.what = -1001;
                    msg.obj = "no picture";
                } else {
                    try {
                        GifWriter.write(data, order, watermark, outPath);
                        FileStore.copyVideo(app, outPath, itemId);
                        msg.what = 1001;
                    } catch (Exception e) {
                        msg.what = -10011;
                        msg.obj = e.toString();
                    }
                }
                if (handler != null) handler.sendMessage(msg);
            }
        }.start();
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        paintThread = null;
    }

    /**
     * Paints (or, during a replay, shows) the given regions one after another, paintSpeed ms apart,
     * on the main thread.
     */
    public class PaintThread extends Thread {
        public final List<PaintData.Region> paths;
        public final int speed;

        public PaintThread(List<PaintData.Region> paths, int speed) {
            this.paths = new ArrayList<>(paths);
            this.speed = speed;
        }

        @Override
        public void run() {
            long at = 0;
            for (final PaintData.Region r : paths) {
                at += speed;
                main.postDelayed(() -> step(r), at);
            }
            main.postDelayed(OilPaintImageView.this::stepsDone, at + speed);
        }
    }

    private void step(PaintData.Region r) {
        if (replayed != null) {
            replayed.add(r.id);
            invalidate();
        } else {
            fill(r);
        }
    }

    private void stepsDone() {
        if (replayed == null) return;
        replayed = null;
        invalidate();
        if (player != null && player.finishCallback != null) player.finishCallback.onFinish();
    }
}
