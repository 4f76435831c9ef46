/*
 * Loads images from the app's assets and wraps them as drawables scaled for the screen. loadBitmap
 * decodes an asset once and keeps it in a static map keyed by asset name. loadDrawable chains that
 * cache with bitmapToDrawable. loadNinePatchDrawable decodes its asset fresh on every call and
 * builds a padded NinePatchDrawable. Both drawable paths share one static dpi value, read from the
 * default display on first use, and set a target density derived from it.
 */
package com.galvalio.pay.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ResourceLoader {

    /**
     * Static, so every caller and Context shares it; entries are added but never removed.
     */
    private static Map bitmapCache = new HashMap();
    /**
     * Zero means the display dpi has not been read yet; after the first read it is reused without
     * querying the display again.
     */
    private static int cachedDensity;

    public static Bitmap loadBitmap(Context context, String id) {
        Bitmap bitmap = null;

        // Only successfully opened assets are stored, so a missing asset is retried on each later
        // call.
        if (bitmapCache.containsKey(id))
            bitmap = (Bitmap) bitmapCache.get(id);
        else {
            InputStream istr = null;
            try {
                istr = context.getAssets().open(id);
                bitmap = BitmapFactory.decodeStream(istr);
                bitmapCache.put(id, bitmap);
            }
            catch (IOException e) {
                // An asset that cannot be opened yields a blank 50x50 bitmap instead of null, so
                // callers always receive a bitmap.
                bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.RGB_565);
            }
            finally {
                if (istr != null) {
                    try {
                        istr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {

        // 根据不同的DPI，进行缩放...
        final float density;
        // The target density grows with the square of the dpi, for example 320 dpi gives 320 *
        // (320 / 240) = 426.67, cast to 426, while 240 dpi gives exactly 240.
        if (cachedDensity == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();
            d.getMetrics(dm);
            cachedDensity = dm.densityDpi;
            density = cachedDensity * (cachedDensity * 1.0f / 240);
        } else
            density = cachedDensity * (cachedDensity * 1.0f / 240);

        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        drawable.setTargetDensity((int) density);
        return drawable;
    }

    public static Drawable loadDrawable(Context context, String id) {

        Bitmap bitmap = loadBitmap(context, id);

        return bitmapToDrawable(context, bitmap);
    }

    public static NinePatchDrawable loadNinePatchDrawable(Context context, String id) {

        try {

            // Nine-patch assets are read under "galvalio_pay_res/", unlike loadBitmap, and are never
            // cached.
            InputStream istr = context.getAssets().open("galvalio_pay_res/" + id);
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
            byte[] ninePatchData = bitmap.getNinePatchChunk();
            // Returns null when the decoded bitmap carries no nine-patch data.
            if (!NinePatch.isNinePatchChunk(ninePatchData))
                return null;

            Rect paddings = new Rect();
            NinePatchChunk chunk = NinePatchChunk.parse(ninePatchData);
            NinePatchDrawable drawable;
            drawable = new NinePatchDrawable(bitmap, ninePatchData, chunk.padding, null);
            drawable.getPadding(paddings);

            final float density;
            if (cachedDensity == 0) {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display d = wm.getDefaultDisplay();
                d.getMetrics(dm);
                cachedDensity = dm.densityDpi;
                density = cachedDensity * (cachedDensity * 1.0f / 240);
            } else
                density = cachedDensity * (cachedDensity * 1.0f / 240);

            drawable.setTargetDensity((int) density);
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
