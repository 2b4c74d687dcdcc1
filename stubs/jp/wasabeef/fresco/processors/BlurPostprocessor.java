// Stand-in for the fresco-processors library (not served by any registry here): only the members this app calls.
package jp.wasabeef.fresco.processors;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Blurs the decoded bitmap in place with a box blur of the given radius, one pass across and
 * one pass down.
 */
public class BlurPostprocessor extends BasePostprocessor {

    private final int radius;

    public BlurPostprocessor(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    public void process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int r = Math.min(radius, Math.max(width, height));
        if (r < 1) {
            return;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] line = new int[Math.max(width, height)];
        for (int y = 0; y < height; y++) {
            blurLine(pixels, y * width, 1, width, r, line);
        }
        for (int x = 0; x < width; x++) {
            blurLine(pixels, x, width, height, r, line);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Replaces each of the count pixels from start (step apart) with the mean of the pixels within
     * r of it, edges clamped.
     */
    private static void blurLine(int[] pixels, int start, int step, int count, int r, int[] line) {
        for (int i = 0; i < count; i++) {
            line[i] = pixels[start + i * step];
        }
        int window = 2 * r + 1;
        long a = 0, red = 0, green = 0, blue = 0;
        for (int i = -r; i <= r; i++) {
            int p = line[Math.min(Math.max(i, 0), count - 1)];
            a += p >>> 24;
            red += (p >> 16) & 0xFF;
            green += (p >> 8) & 0xFF;
            blue += p & 0xFF;
        }
        for (int i = 0; i < count; i++) {
            pixels[start + i * step] = (int) (a / window) << 24 | (int) (red / window) << 16
                    | (int) (green / window) << 8 | (int) (blue / window);
            int out = line[Math.max(i - r, 0)];
            int in = line[Math.min(i + r + 1, count - 1)];
            a += (in >>> 24) - (out >>> 24);
            red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
            green += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
            blue += (in & 0xFF) - (out & 0xFF);
        }
    }

    @Override
    public String getName() {
        return "BlurPostprocessor";
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("blur=" + radius);
    }
}
