/*
 * An image view that draws a movable, resizable crop rectangle over its picture and, while a
 * corner is dragged, a magnified round preview of the area under that corner. dispatchTouchEvent
 * uses hitTest to give each gesture a mode; each move then shifts the whole rectangle through
 * moveCropRect or moves one or two edges through moveEdge, and both keep cropRect inside the view.
 * Corner modes also call placePreview, which builds the preview with cropCircleBitmap from a
 * snapshot of the view taken once per gesture, then positions its handle with updateCornerPath.
 * onDraw paints the dimmed outside, the handles and, while previewBitmap is set, the preview, and
 * onLayout resets cropRect on every layout pass. getCroppedBitmap maps cropRect onto the
 * drawable's bitmap by proportion, and rotateImage swaps the image and drops the snapshot.
 */
package com.solvilix.bay.biz.words.v2.book.takephotos.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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

import app.display.DisplayUtils;

/**
 * Touch modes are plain ints: 0 is no drag, 1 moves the whole rectangle, 2 to 5 are the corners
 * named below, and 6 to 9 are the left, top, right and bottom edges. dispatchTouchEvent and
 * hitTest use the literal values, so the constants must keep these numbers.
 */
public class CropView extends AppCompatImageView {

  // Touch modes for the corners
  private static final int DRAG_TOP_LEFT = 2;
  private static final int DRAG_TOP_RIGHT = 3;
  private static final int DRAG_BOTTOM_LEFT = 4;
  private static final int DRAG_BOTTOM_RIGHT = 5;
  // Edges that can be moved
  private static final byte EDGE_LEFT = 0;
  private static final byte EDGE_TOP = 1;
  private static final byte EDGE_RIGHT = 2;
  private static final byte EDGE_BOTTOM = 3;

  /**
   * Alpha 153 of 255 dims the image outside the crop to 60% black; the same paint also shades
   * three quarters of the preview circle.
   */
  private static final int overlayColor = ColorUtils.setAlphaComponent(Color.BLACK, 153);
  private static final int borderColor = ColorUtils.setAlphaComponent(Color.WHITE, 204);
  private static final float borderWidth = DisplayUtils.dipToPx(0.5f);
  private static final float touchSlop = DisplayUtils.dipToPxInt(15);
  /**
   * Being twice touchSlop, the smallest crop still leaves the inner move band of hitTest
   * (touchSlop in from each side) at zero width or wider, never negative.
   */
  private static final float minCropSize = 2 * touchSlop;
  private static final int cropRadius = DisplayUtils.dipToPxInt(50); // Radius of the preview
  private static final int cropDiameter = 2 * cropRadius;
  private static final int edgeOffset = DisplayUtils.dipToPxInt(24); // Gap between the touch point and the preview
  private static final float handleWidth = DisplayUtils.dipToPxInt(2);
  /**
   * Handle arms reach as far into the rectangle as the corner hit squares do, so a visible handle
   * marks where a corner drag can start.
   */
  private static final float handleLength = touchSlop;
  // The starting angle for corner handles
  private int rotationAngle = 0;
  // Outer cropping region, handle regions, etc...
  private final Path outerPath = new Path();
  private final Path handlePath = new Path();
  private final Path cornerPath = new Path();
  // The crop rect
  private final RectF cropRect = new RectF();
  // Paints!
  private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  // The current touch mode
  private int touchMode;
  // The last position the touch was detected
  private float lastTouchX;
  private float lastTouchY;
  // Caches the rendered view
  private Bitmap sourceBitmap;
  // Previews cropped region
  private Bitmap previewBitmap;
  /**
   * Set to a 2x scale in initPaints; cropCircleBitmap passes it to Bitmap.createBitmap so the
   * preview shows the source at double size.
   */
  private final Matrix matrix = new Matrix();
  /**
   * Put back on maskPaint after each masked draw so that SRC_IN does not stay set for later draws
   * with the same paint, such as the preview in onDraw.
   */
  private final Xfermode clearMode = new Xfermode();
  private final Xfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
  // Canvas for rendering the view to a bitmap
  private final Canvas cacheCanvas = new Canvas();
  // Canvas for making the mask
  private final Canvas maskCanvas = new Canvas();
  /**
   * Square of side cropDiameter where the preview is drawn; placePreview sets it before
   * updateCornerPath reads its center.
   */
  private final RectF previewRect = new RectF();
  /**
   * True only while getSourceBitmap renders the view into its cache; onDraw then stops after the
   * image itself.
   */
  private boolean drawingToCache;

  public CropView(@NonNull Context context) {
    super(context);
    initPaints(null);
  }

  public CropView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initPaints(attrs);
  }

  public CropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints(attrs);
  }

  /**
   * Handles the whole gesture here rather than in onTouchEvent, so the crop logic runs on every
   * event reaching this view.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // The result of super is ignored and true is always returned, so the view keeps receiving the
    // rest of each gesture that starts on it.
    super.dispatchTouchEvent(event);
    float x = event.getX();
    float y = event.getY();

    // The action is compared without masking, so secondary-pointer events match none of these
    // cases and change nothing.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Each gesture renders the cache afresh, so size or image changes are picked up.
        sourceBitmap = null;
        // The mode is fixed for the whole gesture; a drag that starts on empty space (mode 0)
        // stays inert even if it later crosses the rectangle.
        touchMode = hitTest(x, y);
        lastTouchX = x;
        lastTouchY = y;
        break;
      case MotionEvent.ACTION_MOVE:
        // Deltas are taken from the previous event rather than the down point, so each move
        // applies only the motion since the last one.
        float deltaX = x - lastTouchX;
        float deltaY = y - lastTouchY;
        lastTouchX = x;
        lastTouchY = y;
        // Corner modes move both edges first and only then place the preview at the corner's new,
        // already clamped position. Edge and move modes show no preview.
        switch (touchMode) {
          case 0:
            break;
          case 1:
            moveCropRect(deltaX, deltaY);
            break;
          case 2:
            moveEdge(EDGE_TOP, deltaY);
            moveEdge(EDGE_LEFT, deltaX);
            placePreview(cropRect.left, cropRect.top);
            break;
          case 3:
            moveEdge(EDGE_TOP, deltaY);
            moveEdge(EDGE_RIGHT, deltaX);
            placePreview(cropRect.right, cropRect.top);
            break;
          case 4:
            moveEdge(EDGE_BOTTOM, deltaY);
            moveEdge(EDGE_LEFT, deltaX);
            placePreview(cropRect.left, cropRect.bottom);
            break;
          case 5:
            moveEdge(EDGE_BOTTOM, deltaY);
            moveEdge(EDGE_RIGHT, deltaX);
            placePreview(cropRect.right, cropRect.bottom);
            break;
          case 6:
            moveEdge(EDGE_LEFT, deltaX);
            break;
          case 7:
            moveEdge(EDGE_TOP, deltaY);
            break;
          case 8:
            moveEdge(EDGE_RIGHT, deltaX);
            break;
          case 9:
            moveEdge(EDGE_BOTTOM, deltaY);
            break;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Clear the touch mode for future touches and remove the preview
        touchMode = 0;
        clearPreview();
        break;
    }

    return true;
  }

  /**
   * Returns the touch mode for a point. Corners are squares of side 2 * touchSlop centered on each
   * corner, edges are bands of the same width between those squares, and the center is the
   * rectangle shrunk by touchSlop on every side. Checks run in order, so on a shared boundary the
   * earlier region wins, center before corners before edges.
   */
  private int hitTest(float x, float y) {
    // Center drag area
    if (x >= (cropRect.left + touchSlop)
        && x <= (cropRect.right - touchSlop)
        && y >= (cropRect.top + touchSlop)
        && y <= (cropRect.bottom - touchSlop)) {
      return 1;
    }

    // Top-left corner drag area
    if (x >= (cropRect.left - touchSlop)
        && x <= (cropRect.left + touchSlop)
        && y >= (cropRect.top - touchSlop)
        && y <= (cropRect.top + touchSlop)) {
      return 2;
    }

    // Top-right corner drag area
    if (x >= (cropRect.right - touchSlop)
        && x <= (cropRect.right + touchSlop)
        && y >= (cropRect.top - touchSlop)
        && y <= (cropRect.top + touchSlop)) {
      return 3;
    }

    // Bottom-left corner drag area
    if (x >= (cropRect.left - touchSlop)
        && x <= (cropRect.left + touchSlop)
        && y >= (cropRect.bottom - touchSlop)
        && y <= (cropRect.bottom + touchSlop)) {
      return 4;
    }

    // Bottom-right corner drag area
    if (x >= (cropRect.right - touchSlop)
        && x <= (cropRect.right + touchSlop)
        && y >= (cropRect.bottom - touchSlop)
        && y <= (cropRect.bottom + touchSlop)) {
      return 5;
    }

    // left edge drag area
    if (x >= (cropRect.left - touchSlop)
        && x <= (cropRect.left + touchSlop)
        && y >= (cropRect.top + touchSlop)
        && y <= (cropRect.bottom - touchSlop)) {
      // Edge bands stop touchSlop short of each end, leaving the ends to the corner squares tested
      // above.
      return 6;
    }

    // Top edge drag area
    if (y >= (cropRect.top - touchSlop)
        && y <= (cropRect.top + touchSlop)
        && x >= (cropRect.left + touchSlop)
        && x <= (cropRect.right - touchSlop)) {
      return 7;
    }

    // Right edge drag area
    if (x >= (cropRect.right - touchSlop)
        && x <= (cropRect.right + touchSlop)
        && y >= (cropRect.top + touchSlop)
        && y <= (cropRect.bottom - touchSlop)) {
      return 8;
    }

    // Bottom edge drag area
    if (y >= (cropRect.bottom - touchSlop)
        && y <= (cropRect.bottom + touchSlop)
        && x >= (cropRect.left + touchSlop)
        && x <= (cropRect.right - touchSlop)) {
      return 9;
    }

    // No touch
    return 0;
  }

  /**
   * Returns a cropDiameter square bitmap holding a circle that shows the view at 2x around (x, y),
   * with that point at the circle's center. The first step copies a cropDiameter window of the
   * snapshot, clamped inside the view, through the 2x matrix; xOffset and yOffset record where the
   * touch lands in that doubled copy. It needs a view at least cropDiameter on each side, which
   * placePreview checks.
   */
  private Bitmap cropCircleBitmap(float x, float y) {
    Bitmap sourceBitmap = getSourceBitmap();
    int left;
    float xOffset;
    // Example with cropRadius 100 px and x = 300 in a 1080 px wide view: left = 200, and the touch
    // sits 100 px into the window, or 200 px after doubling, which equals cropRadius * 2.
    if (x - cropRadius >= 0 && x + cropRadius <= getWidth()) {
      // Normal
      left = (int) (x - cropRadius);
      xOffset = cropRadius * 2;
    } else if (x - cropRadius < 0) {
      // Left side overflow
      left = 0;
      xOffset = x * 2;
    } else if (x + cropRadius > getWidth()) {
      // Right side overflow
      left = getWidth() - cropDiameter;
      // The window is pinned to the right side of the view, so the touch lies x - (width -
      // cropDiameter) px into it, doubled here for the 2x copy.
      xOffset = ((cropDiameter - getWidth()) + x) * 2;
    } else {
      left = 0;
      xOffset = 0;
    }
    int top;
    float yOffset;
    // Same clamping as the horizontal case, applied to rows.
    if (y - cropRadius >= 0 && y + cropRadius <= getHeight()) {
      // Normal
      top = (int) (y - cropRadius);
      yOffset = cropRadius * 2;
    } else if (y - cropRadius < 0) {
      // Top side overflow
      top = 0;
      yOffset = y * 2;
    } else if (y + cropRadius > getHeight()) {
      // Bottom side overflow
      top = getHeight() - cropDiameter;
      yOffset = ((cropDiameter - getHeight()) + y) * 2;
    } else {
      top = 0;
      yOffset = 0;
    }

    // Makes the cropped bitmap
    Bitmap bitmap =
        Bitmap.createBitmap(sourceBitmap, left, top, cropDiameter, cropDiameter, matrix, false);
    // The doubled copy is 2 * cropDiameter on a side. The second step cuts a cropDiameter window
    // centered on the offset, clamped inside the copy, plus a drawing shift that moves the touch
    // point back to the circle's center when the window had to be clamped.
    float finalXOffset;
    float finalYOffset;
    int finalLeft;
    int finalTop;
    // Example with cropRadius 100 px and x = 30: left = 0 and xOffset = 60; because 60 - 100 < 0,
    // finalLeft = 0 and finalXOffset = 40, so the touch pixel at 60 is drawn at 100, the center.
    // The uncovered strip on the left stays transparent.
    if (xOffset - cropRadius >= 0 && xOffset + cropRadius <= bitmap.getWidth()) {
      // Normal
      finalLeft = (int) (xOffset - cropRadius);
      finalXOffset = 0;
    } else if (xOffset - cropRadius < 0) {
      // Left side overflow
      finalLeft = 0;
      finalXOffset = cropRadius - xOffset;
    } else if (xOffset + cropRadius > bitmap.getWidth()) {
      // Right side overflow
      finalLeft = bitmap.getWidth() - cropDiameter;
      finalXOffset = -cropDiameter + (cropRadius + bitmap.getWidth() - xOffset);
    } else {
      finalLeft = 0;
      finalXOffset = 0;
    }
    if (yOffset - cropRadius >= 0 && yOffset + cropRadius <= bitmap.getHeight()) {
      // Normal
      finalTop = (int) (yOffset - cropRadius);
      finalYOffset = 0;
    } else if (yOffset - cropRadius < 0) {
      // Top overflow
      finalTop = 0;
      finalYOffset = cropRadius - yOffset;
    } else if (yOffset + cropRadius > bitmap.getHeight()) {
      // Bottom overflow
      finalTop = bitmap.getHeight() - cropDiameter;
      finalYOffset = -cropDiameter + (cropRadius + bitmap.getHeight() - yOffset);
    } else {
      finalTop = 0;
      finalYOffset = 0;
    }
    // Crops as a circle
    bitmap = Bitmap.createBitmap(bitmap, finalLeft, finalTop, cropDiameter, cropDiameter);
    // A fresh ARGB_8888 bitmap is needed so that the area outside the circle can stay transparent.
    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    maskCanvas.setBitmap(output);
    maskCanvas.drawARGB(0, 0, 0, 0);

    // The opaque circle serves as the mask; with SRC_IN, the bitmap drawn next keeps only the
    // pixels that fall inside it.
    maskCanvas.drawCircle(cropRadius, cropRadius, cropRadius, maskPaint);

    maskPaint.setXfermode(srcInMode);
    maskCanvas.drawBitmap(bitmap, finalXOffset, finalYOffset, maskPaint);
    // Must follow the masked draw, since maskPaint is shared with onDraw.
    maskPaint.setXfermode(clearMode);

    // Releases the mask canvas
    maskCanvas.setBitmap(null);
    // Detaching the canvas leaves maskCanvas free to target a new bitmap on the next call.
    return output;
  }

  /**
   * Draws the corner drag handles for the preview.
   */
  private void drawCornerHandles(Canvas canvas) {
    // Draw the cut-out
    canvas.drawArc(previewRect, rotationAngle, 270, true, overlayPaint);
    // Draw the handles
    canvas.drawPath(cornerPath, handlePaint);
  }

  /**
   * Moves one edge by distance while keeping the rectangle at least minCropSize on that axis, then
   * clamps all edges to the view. Example with minCropSize 30: left 100, right 150 and a distance
   * of 40 give 140 > 120, so left moves only 20, to 120. Moving away from the opposite edge is
   * limited only by the view bounds.
   */
  private void moveEdge(byte direction, float distance) {
    float tempDistance;
    switch (direction) {
      case EDGE_LEFT:
        if (cropRect.left + distance <= cropRect.right - minCropSize) {
          tempDistance = distance;
        } else {
          tempDistance = cropRect.right - minCropSize - cropRect.left;
        }
        cropRect.left += tempDistance;
        break;
      case EDGE_TOP:
        if (cropRect.top + distance <= cropRect.bottom - minCropSize) {
          tempDistance = distance;
        } else {
          tempDistance = cropRect.bottom - minCropSize - cropRect.top;
        }
        cropRect.top += tempDistance;
        break;
      case EDGE_RIGHT:
        if (cropRect.right + distance >= cropRect.left + minCropSize) {
          tempDistance = distance;
        } else {
          tempDistance = cropRect.left + minCropSize - cropRect.right;
        }
        cropRect.right += tempDistance;
        break;
      case EDGE_BOTTOM:
        if (cropRect.bottom + distance >= cropRect.top + minCropSize) {
          tempDistance = distance;
        } else {
          tempDistance = cropRect.top + minCropSize - cropRect.bottom;
        }
        cropRect.bottom += tempDistance;
        break;
    }
    // The view bounds are applied after the minimum size check, so an edge dragged outward past
    // the view stops at 0 or at the view size.
    cropRect.left = Math.max(0, cropRect.left);
    cropRect.top = Math.max(0, cropRect.top);
    cropRect.right = Math.min(getWidth(), cropRect.right);
    cropRect.bottom = Math.min(getHeight(), cropRect.bottom);
    invalidate();
  }

  /**
   * Rotates the source image that is in the image view by the specified degrees.
   */
  public void rotateImage(int degrees) {
    // Rotates the displayed bitmap
    Bitmap bitmap = getBitmap();
    // A local matrix; the field matrix holds the preview scale and must stay unchanged.
    Matrix matrix = new Matrix();
    matrix.setRotate(degrees);
    // Filtering is on for the rotated copy. For 90 or 270 degrees its width and height swap, and
    // the view shows the new bitmap in place of the old one.
    setImageBitmap(
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    // Clears the cache
    sourceBitmap = null;
  }

  /**
   * Maps cropRect from view coordinates to bitmap pixels by scaling each axis by bitmap size over
   * view size, treating the bitmap as if it spanned the whole view.
   */
  public Bitmap getCroppedBitmap() {
    Bitmap bitmap = getBitmap();
    int scaledWidth = bitmap.getWidth();
    int scaledHeight = bitmap.getHeight();
    int actualWidth = getWidth();
    int actualHeight = getHeight();

    // Example: bitmap 2000x3000, view 1000x1500, cropRect (100, 450, 900, 1050) gives left 200 and
    // top 900, right 1800 so width 1600, bottom 2100 so height 1200. Each edge is truncated on its
    // own before the width and height are taken.
    float leftFloat = scaledWidth * cropRect.left;
    leftFloat /= actualWidth;
    int left = (int) leftFloat;
    float topFloat = scaledHeight * cropRect.top;
    topFloat /= actualHeight;
    int top = (int) topFloat;
    float widthFloat = scaledWidth * cropRect.right;
    widthFloat /= actualWidth;
    int width = (int) widthFloat - left;
    float heightFloat = scaledHeight * cropRect.bottom;
    heightFloat /= actualHeight;
    int height = (int) heightFloat - top;

    return Bitmap.createBitmap(bitmap, left, top, width, height);
  }

  /**
   * Returns the drawable's own bitmap when it is a BitmapDrawable; otherwise it renders the
   * drawable into a new bitmap of its intrinsic size.
   */
  private Bitmap getBitmap() {
    Drawable drawable = getDrawable();
    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    } else {
      // Drawables that are not opaque get ARGB_8888 so transparency is kept; opaque ones use the
      // smaller RGB_565.
      Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
          .getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config
          .ARGB_8888 : Bitmap.Config.RGB_565);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      drawable.draw(canvas);
      return bitmap;
    }
  }

  /**
   * With previewBitmap null, onDraw skips the preview, its border and the corner handle.
   */
  private void clearPreview() {
    previewBitmap = null;
    invalidate();
  }

  /**
   * Draws in layers: the image (super), the dimmed outside, the corner handles, then the preview
   * if present.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // During snapshot rendering only the image is wanted, so the overlay is left out of the
    // preview.
    if (drawingToCache) {
      return;
    }
    // Draw the cropping windows as four regions
    outerPath.reset();
    // The left and right strips span the full height and the top and bottom bands span the full
    // width, so they overlap at the corners. Filling them as one path covers the union once, so
    // the corners are not dimmed twice.
    outerPath.addRect(0, 0, cropRect.left, getHeight(), Path.Direction.CW);
    outerPath.addRect(cropRect.right, 0, getWidth(), getHeight(), Path.Direction.CW);
    outerPath.addRect(0, 0, getWidth(), cropRect.top, Path.Direction.CW);
    outerPath.addRect(0, cropRect.bottom, getWidth(), getHeight(), Path.Direction.CW);
    canvas.drawPath(outerPath, overlayPaint);

    //Draw the corner drag handles
    handlePath.reset();
    // Top-left
    handlePath.addRect(cropRect.left - handleWidth,
        cropRect.top - handleWidth,
        cropRect.left,
        cropRect.top + handleLength,
        Path.Direction.CW);
    // Each corner gets two rectangles that form an L of thickness handleWidth, sitting just
    // outside the crop edge and reaching handleLength along each side.
    handlePath.addRect(cropRect.left - handleWidth,
        cropRect.top - handleWidth,
        cropRect.left + handleLength,
        cropRect.top,
        Path.Direction.CW);
    // Top-right
    handlePath.addRect(cropRect.right,
        cropRect.top - handleWidth,
        cropRect.right + handleWidth,
        cropRect.top + handleLength,
        Path.Direction.CW);
    handlePath.addRect(cropRect.right - handleLength,
        cropRect.top - handleWidth,
        cropRect.right + handleWidth,
        cropRect.top,
        Path.Direction.CW);
    // Bottom-right
    handlePath.addRect(cropRect.right,
        cropRect.bottom - handleLength,
        cropRect.right + handleWidth,
        cropRect.bottom + handleWidth,
        Path.Direction.CW);
    handlePath.addRect(cropRect.right - handleLength,
        cropRect.bottom,
        cropRect.right + handleWidth,
        cropRect.bottom + handleWidth,
        Path.Direction.CW);
    // Bottom-left
    handlePath.addRect(cropRect.left - handleWidth,
        cropRect.bottom - handleLength,
        cropRect.left,
        cropRect.bottom + handleWidth,
        Path.Direction.CW);
    handlePath.addRect(cropRect.left - handleWidth,
        cropRect.bottom,
        cropRect.left + handleLength,
        cropRect.bottom + handleWidth,
        Path.Direction.CW);
    canvas.drawPath(handlePath, handlePaint);
    // Draw the preview
    if (previewBitmap != null) {
      // previewRect is square and the corner radius equals half its side, so this strokes a circle
      // outlining the preview.
      canvas.drawRoundRect(previewRect, cropRadius, cropRadius, borderPaint);
      canvas.drawBitmap(previewBitmap, previewRect.left, previewRect.top, maskPaint);
      drawCornerHandles(canvas);
    }
  }

  /**
   * Every layout pass, changed or not, resets the crop to the full width and the middle 40% of the
   * height.
   */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    cropRect.left = 0;
    // Example: a view 1000 px tall gets top 300 and bottom 700.
    cropRect.top = (bottom - top) * 0.3f;
    cropRect.right = right - left;
    cropRect.bottom = (bottom - top) - cropRect.top;
    invalidate();
  }

  private void initPaints(AttributeSet attrs) {
    // Initializes paints
    overlayPaint.setColor(overlayColor);

    borderPaint.setColor(borderColor);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(borderWidth);

    handlePaint.setColor(Color.WHITE);
    handlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    handlePaint.setStrokeCap(Paint.Cap.BUTT);

    // The only scale used for the preview; cropCircleBitmap's offset math assumes exactly 2x.
    matrix.preScale(2, 2);
  }

  /**
   * Shifts the rectangle without resizing it, cutting each delta so that no edge passes the view
   * bounds.
   */
  private void moveCropRect(float deltaX, float deltaY) {
    float actualDeltaX;
    float actualDeltaY;
    // Example: with right at 1000 in a 1080 px view, a deltaX of 120 becomes 80 and the rectangle
    // stops flush with the right side.
    if (deltaX >= 0) {
      actualDeltaX = Math.min(deltaX, getWidth() - cropRect.right);
    } else {
      actualDeltaX = Math.max(deltaX, 0 - cropRect.left);
    }

    if (deltaY >= 0) {
      actualDeltaY = Math.min(deltaY, getHeight() - cropRect.bottom);
    } else {
      actualDeltaY = Math.max(deltaY, 0 - cropRect.top);
    }

    cropRect.left += actualDeltaX;
    cropRect.top += actualDeltaY;
    cropRect.right += actualDeltaX;
    cropRect.bottom += actualDeltaY;

    invalidate();
  }

  /**
   * Gets the view rendered into a cached bitmap.
   *
   * @return Bitmap
   */
  private Bitmap getSourceBitmap() {
    // The view is rendered once per gesture and reused until a new touch or rotateImage drops it.
    // drawingToCache makes onDraw stop after the image, so the preview shows the picture without
    // the overlay, the handles or an earlier preview.
    if (sourceBitmap == null) {
      sourceBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

      cacheCanvas.setBitmap(sourceBitmap);
      drawingToCache = true;
      draw(cacheCanvas);
      drawingToCache = false;
      cacheCanvas.setBitmap(null);
    }
    return sourceBitmap;
  }

  private void updateCornerPath() {
    float centerX = previewRect.left + (previewRect.right - previewRect.left) / 2;
    float centerY = previewRect.top + (previewRect.bottom - previewRect.top) / 2;

    // The small cropping region
    float cropRight = cropRect.right - handleLength;
    // The crop span left between the two handle arms on each axis; minCropSize equals 2 *
    // handleLength, so this span is zero or more.
    float cropLeft = cropRect.left + handleLength;
    float cropTop = cropRect.top + handleLength;
    float cropBottom = cropRect.bottom - handleLength;

    // How small the cropping region has to be for corner handles to fill in
    // the excess.
    float maxCorner = cropRadius / 2.0f - handleLength;
    // Whether or not the corners should be filled
    boolean fillHeight = cropBottom - cropTop < maxCorner;
    // When the span is below maxCorner, the opposite corner's handle falls inside the magnified
    // preview, so a bar is added from the preview's far edge. With cropRadius 50 dp and
    // handleLength 15 dp, maxCorner is 10 dp, and a 35 dp wide crop (span 5 dp) gives a bar 10 dp
    // long, doubled for the 2x view.
    boolean fillWidth = cropRight - cropLeft < maxCorner;

    // rotationAngle is the start of the 270 degree arc that drawCornerHandles shades. Angles run
    // clockwise from 3 o'clock, so 0 leaves the top-right quarter clear for the bottom-left
    // corner, 90 leaves the bottom-right quarter clear for the top-left corner, and so on. The
    // clear quarter always faces into the crop.
    switch (touchMode) {
      case CropView.DRAG_BOTTOM_LEFT:
        // Updates the rotation angle
        rotationAngle = 0;

        // Draws the corner handle
        cornerPath.reset();
        // Big part
        cornerPath.addRect(centerX - handleWidth * 2,
            centerY - handleLength * 2,
            centerX,
            centerY + handleWidth * 2,
            Path.Direction.CW);
        // Handle sizes are doubled here so the L matches the 2x magnification of the preview
        // image.
        cornerPath.addRect(centerX - handleWidth * 2,
            centerY,
            centerX + handleLength * 2,
            centerY + handleWidth * 2,
            Path.Direction.CW);

        // The bar extends from the far side of the preview toward the center along the handle's
        // horizontal arm, for twice the shortfall below maxCorner.
        if (fillWidth) {
          // Fill horizontal
          cornerPath.addRect(previewRect.right - (maxCorner - (cropRight - cropLeft)) * 2,
              centerY,
              previewRect.right,
              centerY + handleWidth * 2,
              Path.Direction.CW);
        }

        if (fillHeight) {
          // Fill vertical
          cornerPath.addRect(centerX - handleWidth * 2,
              previewRect.top,
              centerX,
              previewRect.top + (maxCorner - (cropBottom - cropTop)) * 2,
              Path.Direction.CW);
        }
        break;
      case CropView.DRAG_TOP_LEFT:
        // Updates rotation amount
        rotationAngle = 90;

        // Draws the corner handle
        cornerPath.reset();
        // Big part
        cornerPath.addRect(centerX - handleWidth * 2,
            centerY - handleWidth * 2,
            centerX,
            centerY + handleLength * 2,
            Path.Direction.CW);
        cornerPath.addRect(centerX - handleWidth * 2,
            centerY - handleWidth * 2,
            centerX + handleLength * 2,
            centerY,
            Path.Direction.CW);

        if (fillWidth) {
          // Fill horizontal
          cornerPath.addRect(previewRect.right - (maxCorner - (cropRight - cropLeft)) * 2,
              centerY - handleWidth * 2,
              previewRect.right,
              centerY,
              Path.Direction.CW);
        }

        if (fillHeight) {
          // Fill vertical
          cornerPath.addRect(centerX - handleWidth * 2,
              previewRect.bottom - (maxCorner - (cropBottom - cropTop)) * 2,
              centerX,
              previewRect.bottom,
              Path.Direction.CW);
        }
        break;
      case CropView.DRAG_TOP_RIGHT:
        // Updates the rotation amount
        rotationAngle = 180;

        // Draws the corner handle
        cornerPath.reset();
        // Big part
        cornerPath.addRect(centerX,
            centerY - handleWidth * 2,
            centerX + handleWidth * 2,
            centerY + handleLength * 2,
            Path.Direction.CW);
        cornerPath.addRect(centerX - handleLength * 2,
            centerY - handleWidth * 2,
            centerX + handleWidth * 2,
            centerY,
            Path.Direction.CW);

        if (fillWidth) {
          // Fill horizontal
          cornerPath.addRect(previewRect.left,
              centerY - handleWidth * 2,
              previewRect.left + (maxCorner - (cropRight - cropLeft)) * 2,
              centerY,
              Path.Direction.CW);
        }

        if (fillHeight) {
          // Fill vertical
          cornerPath.addRect(centerX,
              previewRect.bottom - (maxCorner - (cropBottom - cropTop)) * 2,
              centerX + handleWidth * 2,
              previewRect.bottom,
              Path.Direction.CW);
        }
        break;
      case CropView.DRAG_BOTTOM_RIGHT:
        // Updates the rotation amount
        rotationAngle = 270;

        // Draws the corner handle
        cornerPath.reset();
        // Big part
        cornerPath.addRect(centerX,
            centerY - handleLength * 2,
            centerX + handleWidth * 2,
            centerY + handleWidth * 2,
            Path.Direction.CW);
        cornerPath.addRect(centerX - handleLength * 2,
            centerY,
            centerX + handleWidth * 2,
            centerY + handleWidth * 2,
            Path.Direction.CW);

        if (fillWidth) {
          // Fill horizontal
          cornerPath.addRect(previewRect.left,
              centerY,
              previewRect.left + (maxCorner - (cropRight - cropLeft)) * 2,
              centerY + handleWidth * 2,
              Path.Direction.CW);
        }

        if (fillHeight) {
          // Fill vertical
          cornerPath.addRect(centerX,
              previewRect.top,
              centerX + handleWidth * 2,
              previewRect.top + (maxCorner - (cropBottom - cropTop)) * 2,
              Path.Direction.CW);
        }
        break;
    }
  }

  /**
   * Builds and positions the preview for the dragged corner at (x, y). The size check also makes
   * sure cropCircleBitmap can take a full cropDiameter window from the snapshot. If the view is
   * too small, the old preview stays as it was.
   */
  private void placePreview(float x, float y) {
    // If the crop region doesn't fit in the view don't do anything
    if (getWidth() >= cropDiameter + edgeOffset && getHeight() >= cropDiameter + edgeOffset) {
      // Crops the current image to the size of the crop window
      previewBitmap = cropCircleBitmap(x, y);

      // The preview goes above the touch with an edgeOffset gap if it fits, otherwise below. If
      // neither fits, it is pinned to the view's top-left corner. Horizontally it stays centered
      // on x.
      if (y - cropDiameter - edgeOffset >= 0) {
        // Above
        previewRect.top = y - cropDiameter - edgeOffset;
        previewRect.bottom = y - edgeOffset;
        previewRect.left = x - cropRadius;
        previewRect.right = x + cropRadius;
      } else if (y + cropDiameter + edgeOffset <= getHeight()) {
        // Below
        previewRect.top = y + edgeOffset;
        previewRect.bottom = y + cropDiameter + edgeOffset;
        previewRect.left = x - cropRadius;
        previewRect.right = x + cropRadius;
      } else {
        // Top left
        previewRect.set(0, 0, cropDiameter, cropDiameter);
      }
      // Must run after previewRect is set, since the handle path is built around its center and
      // uses the current touchMode.
      updateCornerPath();
      invalidate();
    }
  }
}
