/*
 * Lets the user pick a rectangular crop region over the displayed image and extract it as a
 * bitmap. Touches go through dispatchTouchEvent: ACTION_DOWN classifies the point with hitTest
 * into a drag mode, and each later move either slides the rect with moveCrop or resizes its sides
 * with resizeEdge. Corner drags also rebuild a 2x circular magnifier through updateMagnifier,
 * createMagnifier and updateHandles, sampling a cached image-only snapshot that rotate
 * invalidates. onDraw paints the dimmed outside area, corner marks, a hint and the magnifier over
 * the image. getCroppedBitmap and getCropState map cropRect from view pixels to image pixels, and
 * every layout resets cropRect.
 */
package com.solvilix.bay.biz.words.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.ColorUtils;

import diagnostics.BitmapInfo;
import app.display.DisplayUtils;

import org.json.JSONObject;

public class CutImageView extends AppCompatImageView {

    /**
     * Translucent black, used both for the area outside the crop and for the pie that dims most of
     * the magnifier.
     */
    private static final int maskColor = ColorUtils.setAlphaComponent(0xFF000000, 0x99);
    private static final int guideColor = ColorUtils.setAlphaComponent(0xFFFFFFFF, 0xCC);
    private static final float strokeWidth = DisplayUtils.dipToPx(0.5f);
    /**
     * Half-width of every touch zone in hitTest: corners and edges accept touches this far on
     * either side of the line.
     */
    private static final float touchMargin = DisplayUtils.dipToPxInt(15);
    /**
     * Twice the touch margin, so at the minimum size the left and right touch bands just meet in
     * the middle instead of overlapping.
     */
    private static final float minCropSize = touchMargin * 2;
    /**
     * Radius of the round magnifier in screen pixels; the lens bitmap is a square of magnifierSize
     * on each side.
     */
    private static final int magnifierRadius = DisplayUtils.dipToPxInt(50);
    private static final int magnifierSize = magnifierRadius * 2;
    /**
     * Gap between the dragged corner and the lens placed above or below it.
     */
    private static final int magnifierOffset = DisplayUtils.dipToPxInt(24);
    private static final float handleThickness = DisplayUtils.dipToPxInt(2);
    /**
     * Corner-mark arms are as long as the touch margin, so the marks span the corner touch zones
     * inside the rect.
     */
    private static final float handleLength = touchMargin;

    /**
     * Paths, rect and paints are allocated once and reset on each draw, so onDraw creates none of
     * them.
     */
    private final Path maskPath = new Path();
    private final Path frameHandlePath = new Path();
    private final Path handlePath = new Path();
    /**
     * The selection in view pixels. It is reset on every layout and changed only by moveCrop and
     * resizeEdge, both of which keep it inside the view.
     */
    private final RectF cropRect = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paints the circle and then the zoomed image with SRC_IN in createMagnifier, and onDraw also
     * uses it to draw the finished lens. Its transfer mode therefore has to be switched again
     * after the lens is built.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Fixed 2x scale applied when the snapshot region is copied; this is the magnifier's zoom
     * factor.
     */
    private final Matrix matrix = new Matrix();
    private final Xfermode clearXfermode = new Xfermode();
    /**
     * SRC_IN keeps the zoomed image only where the circle was already drawn, which gives a round
     * lens.
     */
    private final Xfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);


    /**
     * Reusable canvases that point at a target bitmap only for the length of one drawing pass.
     */
    private final Canvas snapshotCanvas = new Canvas();
    private final Canvas magnifierCanvas = new Canvas();

    /**
     * Image-only copy of the view, cached by getSnapshot and dropped by rotate.
     */
    private Bitmap viewSnapshot;
    /**
     * Current lens image. It is set by updateMagnifier during a corner drag and cleared at the end
     * of the gesture, and onDraw shows the lens only while it is non-null.
     */
    private Bitmap magnifierBitmap;
    private final RectF magnifierRect = new RectF();
    /**
     * Start angle of the dimming pie, chosen per corner by updateHandles so that the clear quarter
     * faces into the crop.
     */
    private int arcStartAngle = 0;
    /**
     * 0 means no drag, 1 move, 2 to 5 corners and 6 to 9 edges, as returned by hitTest on
     * ACTION_DOWN.
     */
    private int dragMode;
    /**
     * Position of the previous touch event; each move uses the difference since that event, not
     * since the down event.
     */
    private float lastX, lastY;
    /**
     * True only while getSnapshot draws, which makes onDraw stop after the image.
     */
    private boolean snapshotting;
    private boolean fromOcr;


    public CutImageView(@NonNull Context context) {
        super(context);
        initPaints(null);
    }

    public CutImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(attrs);
    }

    public CutImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }

    // 设置是从ocr进来的
    public void setFromOcr(boolean ocr) {
        // Redraws at once because the flag only hides or shows the hint text in onDraw.
        fromOcr = ocr;
        invalidate();
    }

    private void initPaints(AttributeSet attrs) {
        maskPaint.setColor(maskColor);
        borderPaint.setColor(guideColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);

        handlePaint.setColor(0xFFFFFFFF);
        handlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        handlePaint.setStrokeCap(Paint.Cap.BUTT);

        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(DisplayUtils.dipToPxInt(14));
        textPaint.setFakeBoldText(true);

        // Runs once per constructor, so the shared matrix holds exactly a 2x scale.
        matrix.preScale(2, 2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Each layout resets the selection to the full width and the middle 40% of the height;
        // with a height of 1000 it spans y 300 to 700, and any rect the user dragged is replaced.
        cropRect.left = 0;
        cropRect.top = 0.3f * (bottom - top);
        cropRect.right = right - left;
        cropRect.bottom = (bottom - top) - cropRect.top;

        invalidate();
    }

    /**
     * Checks run in order and the first match wins: the interior inset by touchMargin, then four
     * squares of side 2*touchMargin centred on the corners, then the edge bands between them. A
     * point on a shared boundary, such as x == left + touchMargin inside the rect, counts as a
     * move. Points outside every zone return 0, and the gesture then does nothing.
     */
    private int hitTest(float x, float y) {
        // 判断是否命中拖拽热点
        // 1~9 对应拖拽模式dragMode的值
        if (x >= cropRect.left + touchMargin && x <= cropRect.right - touchMargin
                && y >= cropRect.top + touchMargin && y <= cropRect.bottom - touchMargin) {
            return 1;   // 1. move
        } else if (x >= cropRect.left - touchMargin && x <= cropRect.left + touchMargin
                && y >= cropRect.top - touchMargin && y <= cropRect.top + touchMargin) {
            return 2;   // 2. left top
        } else if (x >= cropRect.right - touchMargin && x <= cropRect.right + touchMargin
                && y >= cropRect.top - touchMargin && y <= cropRect.top + touchMargin) {
            return 3;   // 3. right top
        } else if (x >= cropRect.left - touchMargin && x <= cropRect.left + touchMargin
                && y >= cropRect.bottom - touchMargin && y <= cropRect.bottom + touchMargin) {
            return 4;   // 4. left bottom
        } else if (x >= cropRect.right - touchMargin && x <= cropRect.right + touchMargin
                && y >= cropRect.bottom - touchMargin && y <= cropRect.bottom + touchMargin) {
            return 5;   // 5. right bottom
        } else if (x >= cropRect.left - touchMargin && x <= cropRect.left + touchMargin
                && y >= cropRect.top + touchMargin && y <= cropRect.bottom - touchMargin) {
            return 6;   // 6. left
        } else if (y >= cropRect.top - touchMargin && y <= cropRect.top + touchMargin
                && x >= cropRect.left + touchMargin && x <= cropRect.right - touchMargin) {
            return 7;   // 7. top
        } else if (x >= cropRect.right - touchMargin && x <= cropRect.right + touchMargin
                && y >= cropRect.top + touchMargin && y <= cropRect.bottom - touchMargin) {
            return 8;   // 8. right
        } else if (y >= cropRect.bottom - touchMargin && y <= cropRect.bottom + touchMargin
                && x >= cropRect.left + touchMargin && x <= cropRect.right - touchMargin) {
            return 9;   // 9. bottom
        }

        return 0;   // 0. no match
    }

    /**
     * edgeType 0 to 3 are left, top, right and bottom. The moved side first stops minCropSize
     * short of the opposite side, then every side is clamped to the view. With left 100, right
     * 200, minCropSize 60 and delta +50, left + delta is 150, which exceeds 140, so left becomes
     * 140.
     */
    private void resizeEdge(byte edgeType, float delta) {
        // 处理缩放的核心逻辑
        switch (edgeType) {
            case 0: // left边界
                if (cropRect.left + delta <= cropRect.right - minCropSize) {
                    cropRect.left += delta;
                } else {
                    cropRect.left = cropRect.right - minCropSize;
                }
                break;
            case 1: // top边界
                if (cropRect.top + delta <= cropRect.bottom - minCropSize) {
                    cropRect.top += delta;
                } else {
                    cropRect.top = cropRect.bottom - minCropSize;
                }
                break;
            case 2: // right边界
                if (cropRect.right + delta >= cropRect.left + minCropSize) {
                    cropRect.right += delta;
                } else {
                    cropRect.right = cropRect.left + minCropSize;
                }
                break;
            case 3:  // bottom边界
                if (cropRect.bottom + delta >= cropRect.top + minCropSize) {
                    cropRect.bottom += delta;
                } else {
                    cropRect.bottom = cropRect.top + minCropSize;
                }
                break;
        }

        // 防止越界
        cropRect.left = Math.max(0, cropRect.left);
        cropRect.top = Math.max(0, cropRect.top);
        cropRect.right = Math.min(getWidth(), cropRect.right);
        cropRect.bottom = Math.min(getHeight(), cropRect.bottom);

        invalidate();
    }

    /**
     * Trims each delta to the room left on that side, so the rect slides without changing size and
     * stops flush with the view edge. With right at 1000, a view width of 1080 and deltaX 120, dx
     * is 80.
     */
    private void moveCrop(float deltaX, float deltaY) {
        float dx, dy;

        // 水平方向
        if (deltaX >= 0) {
            dx = Math.min(deltaX, getWidth() - cropRect.right);
        } else {
            dx = Math.max(deltaX, 0 - cropRect.left);
        }

        // 垂直方向
        if (deltaY >= 0) {
            dy = Math.min(deltaY, getHeight() - cropRect.bottom);
        } else {
            dy = Math.max(deltaY, 0 - cropRect.top);
        }

        cropRect.left += dx;
        cropRect.top += dy;
        cropRect.right += dx;
        cropRect.bottom += dy;

        invalidate();
    }

    /**
     * Built on first use or after a size change and reused by every magnifier update.
     */
    private Bitmap getSnapshot() {
        if (viewSnapshot == null || viewSnapshot.getWidth() != getWidth()
                || viewSnapshot.getHeight() != getHeight()) {
            viewSnapshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            snapshotCanvas.setBitmap(viewSnapshot);

            // 绘制时跳过遮罩和手柄, 得到只有图片的快照
            snapshotting = true;
            draw(snapshotCanvas);
            snapshotting = false;
            snapshotCanvas.setBitmap(null);
        }

        return viewSnapshot;
    }

    /**
     * Returns a magnifierSize square that is transparent outside a circle and shows the 2x-zoomed
     * image with (downX, downY) at the centre. The first stage copies a square from the snapshot,
     * shifted inward near the edges, and records in x2/y2 where the point falls in the scaled
     * copy. The second stage cuts a window around that point and turns x2/y2 into the draw offset
     * that centres it. The view must be at least magnifierSize in both dimensions, which
     * updateMagnifier checks.
     */
    private Bitmap createMagnifier(float downX, float downY) {
        Bitmap viewSnapshot = getSnapshot();
        int bitmapX = 0, bitmapY = 0;
        float x2 = 0, y2 = 0;
        // Near the left edge the square starts at 0, so the scaled position is downX*2. Near the
        // right edge the square is pushed back inside the view, and the position is measured from
        // its new start.
        if (downX - magnifierRadius < 0) {
            bitmapX = 0;
            x2 = downX * 2;
        } else if (downX + magnifierRadius > getWidth()) {
            bitmapX = getWidth() - magnifierSize;
            x2 = (magnifierSize - getWidth() + downX) * 2;
        } else {
            bitmapX = (int) (downX - magnifierRadius);
            x2 = magnifierRadius * 2;
        }

        if (downY - magnifierRadius < 0) {
            bitmapY = 0;
            y2 = downY * 2;
        } else if (downY + magnifierRadius > getHeight()) {
            bitmapY = getHeight() - magnifierSize;
            y2 = (magnifierSize - getHeight() + downY) * 2;
        } else {
            bitmapY = (int) (downY - magnifierRadius);
            y2 = magnifierRadius * 2;
        }

        Bitmap originBlockBitmap = Bitmap.createBitmap(viewSnapshot, bitmapX, bitmapY, magnifierSize, magnifierSize, matrix, false);
        int bitmapX2 = 0, bitmapY2 = 0;
        // With magnifierRadius 100 and downX 20, the first stage gives x2 = 40, which is below the
        // radius. The window therefore starts at 0 and x2 becomes 60, so drawing at x 60 puts the
        // scaled point 40 at 100, the centre, and the strip on the left stays transparent.
        if (x2 - magnifierRadius < 0) {
            bitmapX2 = 0;
            x2 = magnifierRadius - x2;
        } else if (x2 + magnifierRadius > originBlockBitmap.getWidth()) {
            bitmapX2 = originBlockBitmap.getWidth() - magnifierSize;
            x2 = magnifierRadius - magnifierSize + originBlockBitmap.getWidth() - x2;
        } else {
            // In the interior case, such as downX 500 giving x2 200, the window starts at 100 and
            // already has the point at its centre, so the offset is 0.
            bitmapX2 = (int) (x2 - magnifierRadius);
            x2 = 0;
        }

        if (y2 - magnifierRadius < 0) {
            bitmapY2 = 0;
            y2 = magnifierRadius - y2;
        } else if (y2 + magnifierRadius > originBlockBitmap.getHeight()) {
            bitmapY2 = originBlockBitmap.getHeight() - magnifierSize;
            y2 = magnifierRadius - magnifierSize + originBlockBitmap.getHeight() - y2;
        } else {
            bitmapY2 = (int) (y2 - magnifierRadius);
            y2 = 0;
        }
        Bitmap blockBitmap = Bitmap.createBitmap(originBlockBitmap, bitmapX2, bitmapY2, magnifierSize, magnifierSize);

        Bitmap output = Bitmap.createBitmap(blockBitmap.getWidth(), blockBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        magnifierCanvas.setBitmap(output);
        magnifierCanvas.drawARGB(0, 0, 0, 0);
        magnifierCanvas.drawCircle(magnifierRadius, magnifierRadius, magnifierRadius,
                bitmapPaint);
        bitmapPaint.setXfermode(srcInXfermode);
        magnifierCanvas.drawBitmap(blockBitmap, x2, y2, bitmapPaint);
        // onDraw draws this result with the same paint, so SRC_IN is replaced before returning.
        bitmapPaint.setXfermode(clearXfermode);
        magnifierCanvas.setBitmap(null);

        return output;
    }


    /**
     * Dims three quarters of the lens with a 270-degree clockwise pie from arcStartAngle, then
     * draws the zoomed corner mark. For the top-left corner the start is 90, so the pie covers 90
     * to 360 and the lower-right quarter, which lies inside the crop, stays clear.
     */
    private void drawMagnifier(Canvas canvas) {
        canvas.drawArc(magnifierRect, arcStartAngle, 270, true, maskPaint);
        canvas.drawPath(handlePath, handlePaint);
    }

    /**
     * Builds the corner mark at the lens centre at twice its onDraw size, so it lines up with the
     * 2x image, and sets arcStartAngle for the dragged corner. left and right hold the inner ends
     * of the opposite marks' horizontal arms, so left - right is the crop width minus
     * 2*handleLength; top and bottom do the same vertically. Only modes 2 to 5 change anything.
     */
    private void updateHandles() {

        float midX = magnifierRect.left + (magnifierRect.right - magnifierRect.left) / 2;
        float midY = magnifierRect.top + (magnifierRect.bottom - magnifierRect.top) / 2;

        float left = cropRect.right - handleLength;
        float right = cropRect.left + handleLength;
        float top = cropRect.top + handleLength;
        float bottom = cropRect.bottom - handleLength;

        // The lens shows magnifierRadius/2 view pixels on each side of the corner, and an opposite
        // mark that starts within that range is drawn too. With magnifierRadius 100 and
        // handleLength 30, gap is 20, and a width of 60 gives left - right = 0, so a segment of
        // (20 - 0) * 2 = 40 px is drawn from the lens edge inward.
        float gap = (float)magnifierRadius / 2 - handleLength;
        boolean frameTooShort = (bottom - top) < gap;
        boolean frameTooNarrow = (left - right) < gap;
        switch (dragMode) {
            // Top-left: the arms run right and down from the centre, and opposite marks appear at
            // the lens's right and bottom edges.
            case 2:
                arcStartAngle = 90;
                handlePath.reset();
                handlePath.addRect(midX - handleThickness * 2, midY - handleThickness * 2, midX,
                        midY + handleLength * 2, Path.Direction.CW);
                handlePath.addRect(midX - handleThickness * 2, midY - handleThickness * 2,
                        midX + handleLength * 2, midY, Path.Direction.CW);

                if (frameTooNarrow) {
                    handlePath.addRect(magnifierRect.right - (gap - left + right) * 2,
                            midY - handleThickness * 2,
                            magnifierRect.right, midY, Path.Direction.CW);
                }

                if (frameTooShort) {
                    handlePath.addRect(midX - handleThickness * 2,
                            magnifierRect.bottom - (gap - bottom + top) * 2,
                            midX, magnifierRect.bottom, Path.Direction.CW);
                }

                break;
            case 3:
                // Top-right: the arms run left and down, and opposite marks appear at the left and
                // bottom edges.
                arcStartAngle = 180;
                handlePath.reset();
                handlePath.addRect(midX, midY - handleThickness * 2,
                        midX + handleThickness * 2, midY + handleLength * 2, Path.Direction.CW);
                handlePath.addRect(midX - handleLength * 2, midY - handleThickness * 2,
                        midX + handleThickness * 2, midY, Path.Direction.CW);

                if (frameTooNarrow) {
                    handlePath.addRect(magnifierRect.left,
                            midY - handleThickness * 2,
                            magnifierRect.left + (gap - left + right) * 2,
                            midY, Path.Direction.CW);
                }

                if (frameTooShort) {
                    handlePath.addRect(midX,
                            magnifierRect.bottom - (gap - bottom + top) * 2,
                            midX + handleThickness * 2,
                            magnifierRect.bottom, Path.Direction.CW);
                }
                break;
            case 4:
                // Bottom-left: the arms run up and right, and opposite marks appear at the right
                // and top edges.
                arcStartAngle = 0;
                handlePath.reset();
                handlePath.addRect(midX - handleThickness * 2, midY - handleLength * 2, midX,
                        midY + handleThickness * 2, Path.Direction.CW);
                handlePath.addRect(midX - handleThickness * 2, midY, midX + handleLength * 2,
                        midY + handleThickness * 2, Path.Direction.CW);

                if (frameTooNarrow) {
                    handlePath.addRect(magnifierRect.right -
                                    (gap - left + right) * 2,
                            midY,
                            magnifierRect.right, midY + handleThickness * 2,
                            Path.Direction.CW);
                }

                if (frameTooShort) {
                    handlePath.addRect(midX - handleThickness * 2, magnifierRect.top,
                            midX, magnifierRect.top + (gap - bottom + top) * 2, Path.Direction.CW);
                }
                break;
            case 5:
                // Bottom-right: the arms run up and left, and opposite marks appear at the left
                // and top edges.
                arcStartAngle = 270;
                handlePath.reset();
                handlePath.addRect(midX, midY - handleLength * 2, midX + handleThickness * 2,
                        midY + handleThickness * 2, Path.Direction.CW);
                handlePath.addRect(midX - handleLength * 2,  midY,
                        midX + handleThickness * 2, midY + handleThickness * 2, Path.Direction.CW);

                if (frameTooNarrow) {
                    handlePath.addRect(magnifierRect.left,
                            midY, magnifierRect.left + (gap - left + right) * 2,
                            midY + handleThickness * 2, Path.Direction.CW);
                }

                if (frameTooShort) {
                    handlePath.addRect(midX, magnifierRect.top,
                            midX + handleThickness * 2,
                            magnifierRect.top + (gap - bottom + top) * 2, Path.Direction.CW);
                }
                break;
        }
    }


    private void updateMagnifier(float downX, float downY) {
        // No lens is built when the view is smaller than the lens plus its offset in either
        // dimension. Otherwise the lens goes above the point, or below it when there is no room
        // above, or at the view's top-left corner when neither fits, and it is centred
        // horizontally on downX.
        if (getWidth() >= magnifierSize + magnifierOffset
                && getHeight() >= magnifierSize + magnifierOffset) {
            magnifierBitmap = createMagnifier(downX,  downY);

            if (downY - magnifierSize - magnifierOffset >= 0) {
                magnifierRect.top = downY - magnifierSize - magnifierOffset;
                magnifierRect.bottom = downY - magnifierOffset;
                magnifierRect.left = downX - magnifierRadius;
                magnifierRect.right = downX + magnifierRadius;
            } else if (downY + magnifierSize + magnifierOffset <= getHeight()) {
                magnifierRect.top = downY + magnifierOffset;
                magnifierRect.bottom = downY + magnifierSize + magnifierOffset;
                magnifierRect.left = downX - magnifierRadius;
                magnifierRect.right = downX + magnifierRadius;
            } else {
                magnifierRect.set(0, 0, magnifierSize, magnifierSize);
            }

            // updateHandles reads magnifierRect, so it has to run after the placement above.
            updateHandles();

            invalidate();
        }
    }

    private void clearMagnifier() {
        magnifierBitmap = null;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event is passed to super first, and true is returned for every event so this view
        // receives the whole gesture. getAction() is not masked, so secondary-pointer down and up
        // events match no case.
        super.dispatchTouchEvent(event);

        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The mode is fixed for the whole gesture at ACTION_DOWN, even if the finger later
                // leaves that zone.
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                final float deltaX = x - lastX;
                final float deltaY = y - lastY;
                // These follow the finger even when clamping absorbs part of the delta, so
                // movement blocked at a limit is not replayed later.
                lastX = x;
                lastY = y;

                switch (dragMode) {
                    case 1:
                        moveCrop(deltaX, deltaY);
                        break;
                    case 2:
                        // 左上角
                        resizeEdge((byte) 1, deltaY);
                        resizeEdge((byte) 0, deltaX);
                        updateMagnifier(cropRect.left, cropRect.top);
                        break;
                    case 3:
                        // 右上角
                        resizeEdge((byte) 1, deltaY);
                        resizeEdge((byte) 2, deltaX);
                        updateMagnifier(cropRect.right, cropRect.top);
                        break;
                    case 4:
                        // 左下角
                        resizeEdge((byte) 3, deltaY);
                        resizeEdge((byte) 0, deltaX);
                        updateMagnifier(cropRect.left, cropRect.bottom);
                        break;
                    case 5:
                        // 右下角
                        resizeEdge((byte) 3, deltaY);
                        resizeEdge((byte) 2, deltaX);
                        updateMagnifier(cropRect.right, cropRect.bottom);
                        break;
                    case 6:
                        // Edge drags resize one side and show no lens.
                        resizeEdge((byte) 0, deltaX);
                        break;
                    case 7:
                        resizeEdge((byte) 1, deltaY);
                        break;
                    case 8:
                        resizeEdge((byte) 2, deltaX);
                        break;
                    case 9:
                        resizeEdge((byte) 3, deltaY);
                        break;
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the mode ends the drag, and clearing the lens removes it from the next
                // draw.
                dragMode = 0;
                clearMagnifier();
                break;
        }

        return true;
    }

    /**
     * Returns the drawable's own bitmap for a BitmapDrawable. Any other drawable is rendered at
     * its intrinsic size into a new bitmap, using RGB_565 when it reports itself opaque and
     * ARGB_8888 otherwise. A drawable must be set, because with none the else branch dereferences
     * null.
     */
    private Bitmap getBitmap() {
        Bitmap bitmap = null;
        final Drawable drawable = getDrawable();

        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }

        return bitmap;
    }

    /**
     * Maps each crop side from view to image pixels by the image-to-view ratio on that axis,
     * truncated to int. With a 2000 px wide image in a 1000 px view, crop left 100 and right 900
     * become 200 and 1800, a width of 1600. The ratio spans the whole view, so the result matches
     * the frame only when the image fills the view on both axes.
     */
    public Bitmap getCroppedBitmap() {
        final Bitmap bitmap = getBitmap();
        final int bw = bitmap.getWidth();
        final int bh = bitmap.getHeight();
        final int w = getWidth();
        final int h = getHeight();

        // 按照ImageView的显示比例换算剪裁区域, 使实际剪裁效果和框框中视觉所得一致
        final int left = (int) (bw * cropRect.left / w);
        final int top = (int) (bh * cropRect.top / h);
        final int width = (int) (bw * cropRect.right / w) - left;
        final int height = (int) (bh * cropRect.bottom / h) - top;
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /**
     * Builds diagnostic JSON of the drawable, view size and crop rect, plus the crop in image
     * pixels computed as in getCroppedBitmap. Only BitmapDrawable images are inspected here. Any
     * exception is swallowed and the keys already put are returned, so callers must treat every
     * key as optional.
     */
    public JSONObject getCropState() {
        JSONObject state = new JSONObject();

        try {
            final Drawable drawable = getDrawable();
            Bitmap bitmap = null;

            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }

            state.put("drawable_present", drawable != null)
                .put("bitmap", BitmapInfo.describe(bitmap))
                .put("view_width", getWidth())
                .put("view_height", getHeight())
                .put("crop_left", cropRect.left)
                .put("crop_top", cropRect.top)
                .put("crop_right", cropRect.right)
                .put("crop_bottom", cropRect.bottom);

            // Image coordinates are added only when the bitmap is usable and the view has a size,
            // so the ratios never divide by zero.
            if (bitmap != null && !bitmap.isRecycled() && getWidth() > 0 && getHeight() > 0) {
                state.put("image_crop_left", (int) (bitmap.getWidth() * cropRect.left / getWidth()))
                    .put("image_crop_top", (int) (bitmap.getHeight() * cropRect.top / getHeight()))
                    .put("image_crop_right", (int) (bitmap.getWidth() * cropRect.right / getWidth()))
                    .put("image_crop_bottom", (int) (bitmap.getHeight() * cropRect.bottom / getHeight()));
            }
        } catch (Exception e) {
            // ignore
        }

        return state;
    }

    public void rotate(int rotateDegree) {
        // This local matrix shadows the field, so the magnifier's 2x scale is left as it is; with
        // 90 degrees, a 400x300 image becomes 300x400.
        Matrix matrix = new Matrix();
        matrix.setRotate(rotateDegree);
        final Bitmap bitmap = getBitmap();
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        setImageBitmap(rotateBitmap);

        viewSnapshot = null;  // getDrawable的结果是setImageBitmap设置的, 所以snapshot需要刷新
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws the image, and everything after this point is overlay, which snapshotting
        // suppresses.
        super.onDraw(canvas);

        // 如果暂存视图则保持纯净返回
        if (snapshotting) {
            return;
        }

        // 第一步, 画左, 上, 右, 下侧阴影区域
        maskPath.reset();
        // The four strips overlap at the corners, but they are filled as one path under the
        // default winding rule, so the corners are darkened once rather than twice.
        maskPath.addRect(0, 0, cropRect.left, getHeight(), Path.Direction.CW);
        maskPath.addRect(cropRect.right, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(0, 0, getWidth(), cropRect.top, Path.Direction.CW);
        maskPath.addRect(0, cropRect.bottom, getWidth(), getHeight(), Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);

        // 第二步, 画四个角的角标
        frameHandlePath.reset();
        // Each corner mark is two rects forming an L. The rects are handleThickness thick and lie
        // outside the crop line, with arms handleLength long running inward along both sides.
        frameHandlePath.addRect(cropRect.left - handleThickness, cropRect.top - handleThickness,
                cropRect.left,
                cropRect.top + handleLength, Path.Direction.CW);
        frameHandlePath.addRect(cropRect.left - handleThickness, cropRect.top - handleThickness,
                cropRect.left + handleLength,
                cropRect.top, Path.Direction.CW);

        frameHandlePath.addRect(cropRect.right, cropRect.top - handleThickness,
                cropRect.right + handleThickness,
                cropRect.top + handleLength, Path.Direction.CW);
        frameHandlePath.addRect(cropRect.right - handleLength, cropRect.top - handleThickness,
                cropRect.right + handleThickness,
                cropRect.top, Path.Direction.CW);

        frameHandlePath.addRect(cropRect.right, cropRect.bottom - handleLength,
                cropRect.right + handleThickness,
                cropRect.bottom + handleThickness, Path.Direction.CW);
        frameHandlePath.addRect(cropRect.right - handleLength, cropRect.bottom,
                cropRect.right + handleThickness,
                cropRect.bottom + handleThickness, Path.Direction.CW);

        frameHandlePath.addRect(cropRect.left - handleThickness, cropRect.bottom - handleLength,
                cropRect.left,
                cropRect.bottom + handleThickness, Path.Direction.CW);
        frameHandlePath.addRect(cropRect.left - handleThickness, cropRect.bottom,
                cropRect.left + handleLength,
                cropRect.bottom + handleThickness, Path.Direction.CW);

        canvas.drawPath(frameHandlePath, handlePaint);

        // 第三步, 画提示文字
        if (!fromOcr) {
            // The hint is centred over the crop, shifted left by twice handleThickness, with its
            // baseline a fixed 70 raw pixels above the top edge.
            canvas.drawText("只框一道，效果最佳", (cropRect.left + cropRect.right) / 2 - handleThickness * 2 - textPaint.measureText("只框一道，效果最佳") / 2, cropRect.top - 70, textPaint);
        }

        // 第四步, 画拖拽放大镜
        if (magnifierBitmap != null) {
            // A rounded rect whose corner radius is half its side is a circle, so this outlines
            // the lens; the lens bitmap, the pie and the mark are then drawn over it in that
            // order.
            canvas.drawRoundRect(magnifierRect, magnifierRadius, magnifierRadius, borderPaint);
            canvas.drawBitmap(magnifierBitmap, magnifierRect.left, magnifierRect.top, bitmapPaint);
            drawMagnifier(canvas);
        }
    }
}
