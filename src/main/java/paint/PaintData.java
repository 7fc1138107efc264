package paint;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import util.FileStore;

/**
 * A picture to paint by numbers, read from its data file (JSON):
 * {"width":400,"height":400,"shapes":[{"type":"rect","color":"#F44336","x":0,"y":0,"w":400,"h":200},
 * {"type":"oval","color":"#2196F3","x":150,"y":50,"w":100,"h":100,"cx":200,"cy":100}]}.
 * Each shape is one region; later shapes lie over earlier ones. "oval" fills the ellipse inside its
 * box. cx/cy (optional) place the number and hints; the default is the box centre. Colours are
 * numbered from 1 in order of first appearance.
 */
public final class PaintData {
    public int width;
    public int height;
    public final List<Region> regions = new ArrayList<>();
    /**
     * The unpainted regions of each colour (upper-case "#RRGGBB").
     */
    public final Map<String, List<Region>> regionsByColor = new HashMap<>();
    /**
     * The palette: colour number n is colors.get(n - 1).
     */
    public final List<String> colors = new ArrayList<>();

    public static final class Position {
        public float x;
        public float y;

        public Position(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public static final class Region {
        public int id;
        public String color;
        public int number;
        public int argb;
        public boolean oval;
        public float x, y, w, h;
        public Position center;

        public boolean contains(float px, float py) {
            if (oval) {
                float dx = (px - x - w / 2) / (w / 2), dy = (py - y - h / 2) / (h / 2);
                return dx * dx + dy * dy <= 1;
            }
            return px >= x && px < x + w && py >= y && py < y + h;
        }
    }

    public static final class ColorItem {
        public String color;
        public boolean selected;
        public int number;
        public boolean finished;
    }

    public static PaintData parse(InputStream in) throws Exception {
        JSONObject json = new JSONObject(new String(FileStore.readAll(in), StandardCharsets.UTF_8));
        PaintData data = new PaintData();
        data.width = json.getInt("width");
        data.height = json.getInt("height");
        JSONArray shapes = json.getJSONArray("shapes");
        for (int i = 0; i < shapes.length(); i++) {
            JSONObject s = shapes.getJSONObject(i);
            Region r = new Region();
            r.id = i;
            r.color = s.getString("color").toUpperCase(Locale.US);
            r.argb = Color.parseColor(r.color);
            r.oval = "oval".equals(s.optString("type"));
            r.x = (float) s.getDouble("x");
            r.y = (float) s.getDouble("y");
            r.w = (float) s.getDouble("w");
            r.h = (float) s.getDouble("h");
            r.center = new Position((float) s.optDouble("cx", r.x + r.w / 2), (float) s.optDouble("cy", r.y + r.h / 2));
            if (!data.colors.contains(r.color)) data.colors.add(r.color);
            r.number = data.colors.indexOf(r.color) + 1;
            data.regions.add(r);
        }
        return data;
    }

    /**
     * The topmost region at an image point, or null.
     */
    public Region regionAt(float x, float y) {
        for (int i = regions.size() - 1; i >= 0; i--) {
            if (regions.get(i).contains(x, y)) return regions.get(i);
        }
        return null;
    }

    /**
     * The picture as pixels, scale px per image unit: painted regions in their colour, others light
     * grey on white. With watermark the bottom strip is grey.
     */
    public int[] raster(int w, int h, float scale, Collection<Integer> painted, boolean watermark) {
        int[] px = new int[w * h];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                Region r = regionAt((i + 0.5f) / scale, (j + 0.5f) / scale);
                int c = r == null ? Color.WHITE : painted.contains(r.id) ? r.argb : 0xFFEEEEEE;
                px[j * w + i] = watermark && j >= h * 15 / 16 ? 0xFF9E9E9E : c;
            }
        }
        return px;
    }
}
