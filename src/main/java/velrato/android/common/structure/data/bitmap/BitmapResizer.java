/*
 * Computes one scale factor from the longer side and applies it to both sides through
 * Bitmap.createScaledBitmap.
 */
package velrato.android.common.structure.data.bitmap;

import android.graphics.Bitmap;

/**
 * Scales a picked image down before it is uploaded, so its longer side is at most MAX_SIZE pixels
 * and its aspect ratio is kept. A smaller image is returned as it is.
 */
public final class BitmapResizer {
    public static final int MAX_SIZE = 1024;

    public static Bitmap resize(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longerSide = Math.max(width, height);
        if (longerSide <= MAX_SIZE) {
            return bitmap;
        }
        // For example, 3000 by 2000 gives a scale of 1024/3000, about 0.341, so the result is 1024
        // by 683; the floor of 1 keeps a very thin image, such as 5000 by 2, from scaling to 0
        // rows.
        float scale = (float) MAX_SIZE / longerSide;
        int scaledWidth = Math.max(1, Math.round(width * scale));
        int scaledHeight = Math.max(1, Math.round(height * scale));
        // Returns a new bitmap and leaves the original as it is; the true flag turns on filtering
        // for a smoother downscale.
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }
}
