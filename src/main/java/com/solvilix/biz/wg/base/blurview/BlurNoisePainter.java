/*
 * Paints a tiled noise texture over a rectangle of a canvas. The first call to drawOverlay builds
 * one static Paint, and every later call reuses it whatever context it gets. The texture is the
 * noise drawable redrawn at about 15% opacity, and SRC_ATOP composes it only onto pixels the
 * canvas already holds.
 */
package com.solvilix.biz.wg.base.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import app.res.Drawables;

class BlurNoisePainter {

    /**
     * Shared static cache, built from the first context passed in and never rebuilt; it has no
     * synchronization, so callers are expected to draw from the UI thread.
     */
    private static Paint overlayPaint;

    static void drawOverlay(Canvas canvas, Context context, int width, int height) {
        ensurePaint(context);
        canvas.drawRect(0, 0, width, height, overlayPaint);
    }

    @NonNull
    private static Bitmap createNoiseBitmap(Context context) {
        Bitmap noiseBitmap = BitmapFactory.decodeResource(context.getResources(), Drawables.biz_wg_blue_noise);
        // add 15% of noise
        Bitmap noiseOverlay = Bitmap.createBitmap(
                noiseBitmap.getWidth(),
                noiseBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas overlayCanvas = new Canvas(noiseOverlay);
        Paint alphaPaint = new Paint();
        // 38 out of 255 is about 14.9%, which is the "15%" mentioned above.
        alphaPaint.setAlpha(38);
        overlayCanvas.drawBitmap(noiseBitmap, 0, 0, alphaPaint);
        return noiseOverlay;
    }

    /**
     * 确保paint存在；
     */
    private static void ensurePaint(Context context) {
        if (overlayPaint == null) {
            Bitmap noiseBitmap = createNoiseBitmap(context);
            overlayPaint = new Paint();
            overlayPaint.setAntiAlias(true);
            // SRC_ATOP keeps the destination alpha, so the noise appears only over non-transparent
            // content and does not fill empty areas.
            overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            // REPEAT on both axes tiles the small bitmap, so any width and height passed to
            // drawOverlay are fully covered.
            overlayPaint.setShader(new BitmapShader(noiseBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }
}
