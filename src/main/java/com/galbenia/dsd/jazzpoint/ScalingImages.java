package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts the row icons into the lists. Each drawable is decoded once, subsampled towards the size
 * its ImageView is laid out with, and shared by every row that shows it until recycling().
 */
public class ScalingImages {

    private static ScalingImages instance;
    private final Map<Integer, Bitmap> scaled = new HashMap<Integer, Bitmap>();

    public static ScalingImages getInstance() {
        if (instance == null) {
            instance = new ScalingImages();
        }
        return instance;
    }

    public void setScaledImage(Context context, ImageView img, int resId) {
        Bitmap bitmap = scaled.get(resId);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resId, options);
            ViewGroup.LayoutParams params = img.getLayoutParams();
            options.inSampleSize = 1;
            // Halves while the result still covers the view, e.g. 512 px into a 96 px view gives 4.
            while (params != null && params.width > 0 && params.height > 0
                    && options.outWidth / (options.inSampleSize * 2) >= params.width
                    && options.outHeight / (options.inSampleSize * 2) >= params.height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            if (bitmap == null) {
                // Not a bitmap (an XML drawable, say): shown as it is.
                img.setImageResource(resId);
                return;
            }
            scaled.put(resId, bitmap);
        }
        img.setImageBitmap(bitmap);
    }

    /**
     * Called as a list opens the next screen. It only lets go of the decoded icons: the list stays
     * on the back stack and still draws them when the user comes back, so they must not be
     * recycled here; the garbage collector frees them once no view shows them.
     */
    public void recycling() {
        scaled.clear();
    }
}
