/*
 * An image view that, while showing a bitmap, takes the width it is offered and sets its height
 * from the bitmap's aspect ratio. Any other drawable, or none at all, gets the normal measurement.
 */
package com.solvilix.bay.biz.words.speed.lorvalia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ProfileMigrateImageView extends AppCompatImageView {
    public ProfileMigrateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null || !(drawable instanceof BitmapDrawable)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        Bitmap b = ((BitmapDrawable) drawable).getBitmap();
        int bw = b.getWidth();
        // A zero-width bitmap would cause a division by zero in the ratio, so it falls back to the
        // default measurement.
        if (bw == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int bh = b.getHeight();
        // Take the given width and derive the height from the bitmap's aspect ratio
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // heightMeasureSpec is ignored here and the result is rounded up. For example, width 1080
        // with a 400x300 bitmap gives 1080*300/400 = 810.
        int height = (int) Math.ceil((float) width * (float) bh / (float) bw);
        setMeasuredDimension(width, height);

    }
}
