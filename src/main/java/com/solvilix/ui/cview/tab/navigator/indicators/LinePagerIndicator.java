/*
 * Draws one rounded bar whose ends and colour are interpolated between two titles as the pager
 * scrolls. The navigator hands over the title bounds through onPositionDataProvide and then calls
 * onPageScrolled, which recomputes the rectangle from the current and next titles by the mode and
 * redraws. Before any bounds arrive, the rectangle stays empty. The selection and scroll-state
 * callbacks are ignored.
 */
package com.solvilix.ui.cview.tab.navigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.solvilix.ui.cview.tab.navigator.PositionData;

import java.util.List;

import tabindicator.PagerIndicator;

/**
 * A line under the selected title that slides with the pager. Mode 0 spans the whole title, mode 1
 * its text, mode 2 a fixed lineWidth centred under it.
 */
public class LinePagerIndicator extends View implements PagerIndicator<PositionData> {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mYOffset;
    /**
     * Colours are cycled by page: page i uses colour i modulo the array length.
     */
    private int[] mColors;
    private List<PositionData> mPositions;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        // The defaults of 3dp tall and 10dp wide become pixels at the screen density; the width
        // matters only in mode 2.
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Returns without change until bounds exist, or for a negative position, so the last
        // rectangle stays drawn.
        if (mPositions == null || mPositions.isEmpty() || position < 0) {
            return;
        }
        // Indexes past the last title are clamped to it, so on the last page current and next are
        // the same and the bar holds still.
        PositionData current = mPositions.get(Math.min(position, mPositions.size() - 1));
        PositionData next = mPositions.get(Math.min(position + 1, mPositions.size() - 1));
        if (mColors != null && mColors.length > 0) {
            // For example, with two colours on page 3 at offset 0.25, the paint moves a quarter of
            // the way from colour 1 toward colour 0.
            int from = mColors[Math.abs(position) % mColors.length];
            int to = mColors[Math.abs(position + 1) % mColors.length];
            mPaint.setColor(blend(from, to, positionOffset));
        }
        float startLeft = left(current);
        float startRight = right(current);
        float endLeft = left(next);
        float endRight = right(next);
        // Each end moves linearly on its own, so the bar stretches or shrinks between titles of
        // different widths. For example, a left edge going from 100 to 300 is at 200 at offset
        // 0.5.
        mLineRect.left = startLeft + (endLeft - startLeft) * positionOffset;
        mLineRect.right = startRight + (endRight - startRight) * positionOffset;
        // The bar's bottom sits mYOffset above the view's bottom, and its top is mLineHeight
        // higher.
        mLineRect.bottom = getHeight() - mYOffset;
        mLineRect.top = mLineRect.bottom - mLineHeight;
        invalidate();
    }

    private float left(PositionData data) {
        if (mMode == MODE_MATCH_EDGE) {
            return data.left;
        } else if (mMode == MODE_WRAP_CONTENT) {
            return data.contentLeft;
        }
        // Mode 2 centres a bar of mLineWidth under the title. For example, a 200px title at left
        // 100 with a 40px line gives 180 here and 220 in right().
        return data.left + (data.width() - mLineWidth) / 2;
    }

    private float right(PositionData data) {
        if (mMode == MODE_MATCH_EDGE) {
            return data.right;
        } else if (mMode == MODE_WRAP_CONTENT) {
            return data.contentRight;
        }
        return data.left + (data.width() + mLineWidth) / 2;
    }

    static int blend(int from, int to, float fraction) {
        // Blends each 8-bit ARGB channel separately and truncates toward zero, so red going from 0
        // to 255 at 0.5 gives 127. A fraction within 0 to 1 keeps every channel inside its byte;
        // the title views use this too.
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * fraction);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Keeps the navigator's list object itself, so each later layout's refill is what the next
        // scroll reads.
        mPositions = dataList;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        // Only modes 0 to 2 are accepted; anything else throws and the old mode stays.
        if (mode < MODE_MATCH_EDGE || mode > MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    /**
     * The first colour is applied at once, so the bar has it before any scroll. An empty array
     * leaves the paint colour alone and turns off per-page blending.
     */
    public void setColors(int... colors) {
        mColors = colors;
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
        }
    }
}
