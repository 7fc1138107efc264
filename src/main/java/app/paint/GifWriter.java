/*
 * Renders the painting once for each step of a given region order and encodes the frames as an
 * animated GIF with one shared colour table. write drives the whole process. compress, emit and
 * put share the bit buffer and block fields, which compress resets after each frame. Frame f shows
 * the first f regions of order, so there are order.size() + 1 frames, the first with no region
 * painted.
 */
package app.paint;

import android.graphics.Color;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import paint.PaintData;

/**
 * Writes the replay of a painting as an animated GIF, one frame per painted region.
 */
public final class GifWriter {
    private final OutputStream out;
    private final byte[] block = new byte[255];
    private int blockLength, bits, bitCount, codeSize, nextCode, minCodeSize;
    private boolean clearFlag;

    private GifWriter(OutputStream out) {
        this.out = out;
    }

    public static void write(PaintData data, List<Integer> order, boolean watermark, String path) throws IOException {
        // Scales so the longer side is 240 pixels: a 1000 by 500 picture gives scale 0.24 and a
        // 240 by 120 GIF.
        float scale = 240f / Math.max(data.width, data.height);
        int w = Math.max(1, Math.round(data.width * scale)), h = Math.max(1, Math.round(data.height * scale));
        List<Integer> palette = new ArrayList<>(Arrays.asList(Color.WHITE, 0xFFEEEEEE, 0xFF9E9E9E));
        for (PaintData.Region r : data.regions) {
            if (!palette.contains(r.argb)) palette.add(r.argb);
        }
        // size is the smallest exponent with 2^size at least the palette size. Five colours give
        // size 3, an eight-entry table whose unused slots are written as black.
        int size = 1;
        while ((1 << size) < palette.size()) size++;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(path))) {
            GifWriter gif = new GifWriter(out);
            out.write("GIF89a".getBytes("US-ASCII"));
            gif.short16(w);
            gif.short16(h);
            // The packed field sets the global table flag and the colour resolution bits, and
            // stores the table size as size - 1. It is followed by background index 0 and aspect
            // 0.
            out.write(0xF0 | (size - 1));
            out.write(0);
            out.write(0);
            for (int i = 0; i < 1 << size; i++) {
                int c = i < palette.size() ? palette.get(i) : 0;
                out.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
            }
            for (int f = 0; f <= order.size(); f++) {
                int[] px = data.raster(w, h, scale, order.subList(0, f), watermark);
                byte[] index = new byte[px.length];
                for (int i = 0; i < px.length; i++) index[i] = (byte) palette.indexOf(px[i]);
                // Graphic control: the last frame stays 2 s, the others 0.15 s.
                out.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
                gif.short16(f == order.size() ? 200 : 15);
                out.write(new byte[]{0, 0, 0x2C, 0, 0, 0, 0});
                gif.short16(w);
                gif.short16(h);
                out.write(0);
                // GIF needs a minimum code size of at least 2, so a palette that fits in one bit
                // still encodes with 2.
                gif.compress(index, Math.max(2, size));
            }
            out.write(0x3B);
        }
    }

    private void short16(int v) throws IOException {
        out.write(v & 255);
        out.write(v >> 8 & 255);
    }

    /**
     * LZW with variable code size, as GIF wants it.
     */
    private void compress(byte[] px, int minSize) throws IOException {
        out.write(minSize);
        minCodeSize = minSize;
        // Codes below clear are pixel values, clear + 1 is the end code, and new strings are
        // numbered from clear + 2.
        int clear = 1 << minSize;
        codeSize = minSize + 1;
        nextCode = clear + 2;
        Map<Integer, Integer> dict = new HashMap<>();
        emit(clear);
        int prefix = px[0] & 255;
        for (int i = 1; i < px.length; i++) {
            int k = px[i] & 255, key = prefix << 8 | k;
            Integer code = dict.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            emit(prefix);
            prefix = k;
            if (nextCode < 4096) {
                dict.put(key, nextCode++);
            } else {
                // Once 4096 codes are used, the table is emptied and a clear code is sent.
                // clearFlag makes emit write that code at the current width before the width drops
                // back to minSize + 1.
                dict.clear();
                nextCode = clear + 2;
                clearFlag = true;
                emit(clear);
            }
        }
        emit(prefix);
        emit(clear + 1);
        if (bitCount > 0) put(bits & 255);
        if (blockLength > 0) {
            out.write(blockLength);
            out.write(block, 0, blockLength);
        }
        out.write(0);
        bits = bitCount = blockLength = 0;
    }

    /**
     * Packs codes least significant bit first and passes each full byte to put. The width grows
     * once the next code to assign no longer fits: codeSize 3 with nextCode 8 gives 4 bits. The
     * width is capped at 12.
     */
    private void emit(int code) throws IOException {
        bits |= code << bitCount;
        bitCount += codeSize;
        while (bitCount >= 8) {
            put(bits & 255);
            bits >>>= 8;
            bitCount -= 8;
        }
        if (clearFlag) {
            codeSize = minCodeSize + 1;
            clearFlag = false;
        } else if (nextCode > (1 << codeSize) - 1 && codeSize < 12) {
            codeSize++;
        }
    }

    private void put(int b) throws IOException {
        block[blockLength++] = (byte) b;
        if (blockLength == 255) {
            out.write(255);
            out.write(block, 0, 255);
            blockLength = 0;
        }
    }
}
