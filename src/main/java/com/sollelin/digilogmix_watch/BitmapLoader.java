package com.sollelin.digilogmix_watch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a design image and scales it from the 320 pixel reference layout to the face.
 */
public class BitmapLoader {
    /**
     * Scale 1 keeps the 320 pixel layout size. At scale 1.5 a 100x40 image becomes 150x60. A size
     * that rounds to 0 makes createScaledBitmap throw.
     */
    public static Bitmap loadScaledBitmap(Resources resources, int resId, float scale) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        return Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
