/*
 * Rasterises the painted regions into a PNG preview whose longer side is 480 pixels, and writes
 * the GIF replay through GifWriter when completed. It then stores the preview path on the MyArt
 * record. Caches 1 and 3 are marked dirty and the handler message is sent whether or not saving
 * succeeded.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.os.Handler;

import com.elmemex.coloringbook.PlayArea;
import com.elmemex.coloringbook.orm.MyArt;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.paint.GifWriter;
import db.ArtDao;
import kotlinx.coroutines.e0_2;
import paint.PaintData;
import util.CacheManager;
import util.PrefUtils;

/**
 * Writes the artwork's files off the main thread: the preview image (e0_2.previewPath) always, the replay
 * record (e0_2.recordPath) once completed. Then tells PlayArea: 5005 to leave, 5004 to go on.
 */
public final class SaveWorkTask implements Runnable {
    public final PlayArea area;
    public final boolean exitAfterSave;
    public final boolean completed;

    public SaveWorkTask(PlayArea area, boolean exitAfterSave, boolean completed) {
        this.area = area;
        this.exitAfterSave = exitAfterSave;
        this.completed = completed;
    }

    @Override
    public void run() {
        String itemId = area.artId;
        try {
            PaintData data = area.paintView.paintData;
            // A copy, so regions filled during the save do not change the list while it is
            // rasterised or encoded.
            List<Integer> painted = new ArrayList<>(area.paintView.filled);
            // A 960 by 1200 picture gives scale 0.4 and a 384 by 480 preview.
            float scale = 480f / Math.max(data.width, data.height);
            int w = Math.max(1, Math.round(data.width * scale)), h = Math.max(1, Math.round(data.height * scale));
            Bitmap preview = Bitmap.createBitmap(data.raster(w, h, scale, painted, false), w, h, Bitmap.Config.ARGB_8888);
            String previewPath = e0_2.previewPath(area, itemId);
            try (FileOutputStream out = new FileOutputStream(previewPath)) {
                preview.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (completed) {
                // The watermark is on unless the per-item preference turns it off (it defaults to
                // on) or e0_2.w0 holds.
                boolean watermark = PrefUtils.getBoolean(area, itemId + "_watermark", true) && !e0_2.w0(area);
                GifWriter.write(data, painted, watermark, e0_2.recordPath(area, itemId));
            }
            MyArt art = ArtDao.findByItemId(itemId);
            if (art != null) {
                art.savePath = previewPath;
                ArtDao.arts().put(art);
            }
        } catch (Exception e) {
            // Failures are only printed, so PlayArea still gets its message.
            e.printStackTrace();
        }
        CacheManager.getInstance().markDirty(1);
        CacheManager.getInstance().markDirty(3);
        Handler handler = area.handler;
        if (handler != null) handler.sendEmptyMessage(exitAfterSave ? 5005 : 5004);
    }
}
