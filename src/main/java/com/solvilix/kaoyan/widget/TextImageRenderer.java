/*
 * Renders a string into a bitmap and sets it on an ImageView in RemoteViews, so widget text can
 * use a typeface from FontUtils. Both public methods build a Paint with size, colour and an
 * optional font, size the bitmap with measureTextBox, and draw the text with its baseline on the
 * bitmap's bottom edge. They differ only in whether the colour arrives as a resource id or as a
 * ready ARGB int.
 */
package com.solvilix.kaoyan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.widget.RemoteViews;

import com.solvilix.biz.common.utils.FontUtils;

public class TextImageRenderer {

    public static void renderTextImageFromColorRes(Context context, String text, RemoteViews remoteViews, int imageViewId, int color, int size, String fontName) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        // The color argument is a resource id here and is resolved without a theme;
        // renderTextImage takes the resolved int instead.
        int colorInt = context.getResources().getColor(color);
        paint.setColor(colorInt);
        if (fontName != null) {
            paint.setTypeface(FontUtils.getTypeface(context, fontName));
        }
        PointF textBox = measureTextBox(text, paint);
        // The float box is truncated to whole pixels, e.g. a measured width of 57.8 gives a
        // 57-pixel-wide bitmap.
        Bitmap quoteBitmap = Bitmap.createBitmap((int) textBox.x, (int) textBox.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(quoteBitmap);
        // The y argument of drawText is the baseline, so the text is drawn upward from the bottom
        // row of the bitmap.
        canvas.drawText(text, 0, textBox.y, paint);
        remoteViews.setImageViewBitmap(imageViewId, quoteBitmap);
    }

    public static void renderTextImage(Context context, String text, RemoteViews remoteViews, int imageViewId, int colorInt, int size, String fontName) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setColor(colorInt);
        if (fontName != null) {
            paint.setTypeface(FontUtils.getTypeface(context, fontName));
        }
        PointF textBox = measureTextBox(text, paint);
        Bitmap quoteBitmap = Bitmap.createBitmap((int) textBox.x, (int) textBox.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(quoteBitmap);
        canvas.drawText(text, 0, textBox.y, paint);
        remoteViews.setImageViewBitmap(imageViewId, quoteBitmap);
    }

    // Width from the measured advance, height from the text bounds
    public static PointF measureTextBox(String text, Paint p) {
        Rect bounds = new Rect();
        // getTextBounds gives the tight box around the drawn glyphs, used here only for its
        // height.
        p.getTextBounds(text, 0, text.length(), bounds);
        // measureText returns the advance width, which includes the spacing around the glyphs
        // rather than just their ink.
        float textWidth = p.measureText(text);
        float textHeight = bounds.height();
        return new PointF(textWidth, textHeight);
    }
}
