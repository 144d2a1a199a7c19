/*
 * Draws a picker frame behind a RecyclerView's items: a filled background with rounded bottom
 * corners, a rounded selector band over the middle of five rows, and the character 秒 to the right
 * of the band's center. onMeasure sizes these shapes from the measured width and height, and
 * onDraw paints them before the item views are drawn on top.
 */
package com.solvilix.biz.quote.widget.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.biz.quote.ColorResources;

import resources.ColorRes;
import app.resources.DimenRes;
import util.DensityUtils;

public class WordsRecyclerPickerView extends RecyclerView {

  private RectF backgroundRect;
  private Paint backgroundPaint;

  private RectF topRect;

  private RectF selectorRect;
  private Paint selectorPaint;

  private Paint textPaint;
  private float paddingPx;
  private float cornerRadius;

  public WordsRecyclerPickerView(Context context) {
    super(context);
    initPaints();
  }

  public WordsRecyclerPickerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public WordsRecyclerPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  /**
   * Called from every constructor because onMeasure writes into the rects and onDraw uses the
   * paints without null checks.
   */
  private void initPaints() {
    backgroundRect = new RectF();
    backgroundPaint = new Paint();
    backgroundPaint.setStyle(Paint.Style.FILL);
    backgroundPaint.setColor(getResources().getColor(ColorRes.color_ffffff));

    selectorRect = new RectF();
    topRect = new RectF();
    selectorPaint = new Paint();
    selectorPaint.setColor(getResources().getColor(ColorRes.color_f5f5f5));
    selectorPaint.setStyle(Paint.Style.FILL);
    paddingPx = getResources().getDimensionPixelSize(DimenRes.padding6);
    cornerRadius = getResources().getDimensionPixelSize(DimenRes.width5);

    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(getResources().getColor(ColorResources.biz_quote_text_1));
    textPaint.setTextSize(DensityUtils.dpToPx(getContext(), 18.0f));
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
    // This strip is 2 * cornerRadius tall and uses the background paint, so it squares off the top
    // rounded corners and only the bottom ones stay round.
    canvas.drawRect(topRect, backgroundPaint);
    canvas.drawRoundRect(selectorRect, cornerRadius, cornerRadius, selectorPaint);

    String size = "秒";
    float w = DensityUtils.dpToPx(getContext(), 15.0f);
    // The label starts 15dp right of the band's horizontal middle, and its baseline sits paddingPx
    // above the band's bottom.
    float x = (selectorRect.left + selectorRect.right) / 2.0f + w;
    float y = selectorRect.bottom - paddingPx;
    canvas.drawText(size, x, y, textPaint);
    super.onDraw(canvas);
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    super.onMeasure(widthSpec, heightSpec);

    // Integer division happens before widening to float, so a 503-pixel view still gets 100-pixel
    // rows.
    float centerOffset = getMeasuredHeight() / 5;

    float selectorWidth = getMeasuredWidth() - 2 * paddingPx;
    float selectorHeight = centerOffset;
    // With a width of 300 and paddingPx of 12, the band is 276 wide before insets; 10% of that
    // truncates to 27, which gives left 39 and right 261. With a height of 500 the band spans 200
    // to 300, the third of five rows.
    float selectorLeft = paddingPx + (int) (0.1 * selectorWidth);
    float selectorTop = (2 * centerOffset);
    float selectorRight = paddingPx + selectorWidth - (int) (0.1 * selectorWidth);
    float selectorBottom = selectorTop + selectorHeight;

    selectorRect.set(selectorLeft, selectorTop, selectorRight, selectorBottom);

    backgroundRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    float topRectEndPx = cornerRadius * 2;
    topRect.set(0, 0, getMeasuredWidth(), topRectEndPx);
  }
}
