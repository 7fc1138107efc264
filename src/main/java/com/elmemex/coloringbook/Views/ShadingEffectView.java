/*
 * Draws a round swatch filled with a repeating two-colour checkerboard and, while isShowSelected
 * is set, a blue ring around it. The setters only store values, and onDraw reads them the next
 * time the view draws. mosaicPaint builds the checkerboard as a tiled bitmap shader, and any
 * caller can use it on its own.
 */
package com.elmemex.coloringbook.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle filled with the two-colour mosaic that marks the regions of the selected colour.
 */
public class ShadingEffectView extends View {
    public boolean isShowSelected;
    private int radius;
    private int unitWidth = 8;
    private int firstColor = 0xFFC8C8C8;
    private int secondColor = Color.WHITE;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadingEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(0xFF347FD4);
    }

    /**
     * A paint whose fill is a checkerboard of unit px squares in the two colours.
     */
    public static Paint mosaicPaint(int first, int second, int unit) {
        // Clamps unit to at least 1 so the tile is never 0×0. For example, a unit of 0 gives a 2×2
        // tile.
        unit = Math.max(1, unit);
        Bitmap tile = Bitmap.createBitmap(unit * 2, unit * 2, Bitmap.Config.ARGB_8888);
        tile.eraseColor(first);
        Canvas canvas = new Canvas(tile);
        Paint p = new Paint();
        p.setColor(second);
        // Only the top-right and bottom-left squares get the second colour, while the other two
        // keep the first colour from eraseColor. Repeating this tile gives a checkerboard; a unit
        // of 8 makes a 16×16 tile.
        canvas.drawRect(unit, 0, unit * 2, unit, p);
        canvas.drawRect(0, unit, unit, unit * 2, p);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return paint;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setUnitWidth(int unitWidth) {
        this.unitWidth = unitWidth;
    }

    public void setColors(int first, int second) {
        firstColor = first;
        secondColor = second;
    }

    public int[] getColor() {
        return new int[]{firstColor, secondColor};
    }

    public void setIsShowSelected(boolean selected) {
        isShowSelected = selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less falls back to half the smaller side, so a 100×80 view gives r =
        // 40.
        float r = radius > 0 ? radius : Math.min(getWidth(), getHeight()) / 2f;
        // The stroke is a tenth of r but never under 2, so r = 40 gives 4.
        float stroke = Math.max(2, r / 10);
        // The mosaic is inset by a full stroke to leave room for the ring; with r = 40 it is drawn
        // at 36.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - stroke, mosaicPaint(firstColor, secondColor, unitWidth));
        if (isShowSelected) {
            ring.setStrokeWidth(stroke);
            // The stroke is centred at r − stroke/2, so the ring spans r − stroke to r. At 38 with
            // width 4 it covers 36 to 40 and meets the mosaic's edge.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - stroke / 2, ring);
        }
    }
}
