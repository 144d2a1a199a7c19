/*
 * Draws a two-part tab header made of a rounded outline, a highlight shape and one centered label
 * over each half. The outline's top edge drops at the horizontal middle in an S-shaped cubic step,
 * and the highlight is filled with backgroundPaint and drawn first. setMode sets the style,
 * rebuilds every paint and then calls onBoundsChange. onBoundsChange rebuilds both paths and both
 * label rectangles whenever the bounds are non-empty, and draw only reads what it built. Style 1
 * keeps the outline full height on the left and style 2 mirrors it to the right, with the two
 * label strings swapping sides.
 */
package app.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solvilix.bay.biz.words.v2.book.BookColorResources;

import app.resources.ColorRes2;
import app.resources.DimenRes;

public class SegmentedTabDrawable extends Drawable {
    private final Context context;
    private Paint primaryTextPaint;
    private Paint secondaryTextPaint;
    private Paint strokePaint;
    private Paint outlineFillPaint;
    private Paint backgroundPaint;
    private Path outlinePath;
    private Path highlightPath;
    /**
     * draw reapplies this to strokePaint on every frame. setMode resets it to 0, which as an ARGB
     * colour is fully transparent.
     */
    private int strokeColor = 0;

    /**
     * These are set only by the two layout builders, and draw centers one label in each.
     */
    private Rect primaryTextBounds;
    private Rect secondaryTextBounds;

    /**
     * This is the corner radius in pixels and also half the width of the middle step: at width
     * 1000 the step runs from x 450 to x 550.
     */
    private final int cornerRadius = 50;
    /**
     * setMode replaces this with the stroke paint's width of 3; every outline coordinate is inset
     * by it so the stroke stays inside the bounds.
     */
    private float strokeWidth = 10;
    /**
     * topEdge is the top of the highlight and of the secondary label; bottomEdge is where the
     * lowered half of the outline runs and where both labels end.
     */
    private int topEdge;
    private int bottomEdge;

    /**
     * In onBoundsChange, 1 builds the task layout, 2 builds the unit layout, and any other value
     * builds nothing.
     */
    private int style = 2;

    /**
     * draw always puts TASK_STR in the primary rectangle and UNIT_STR in the secondary one, so the
     * builders reassign both to move the texts with the layout.
     */
    private String TASK_STR = "按任务量学习";
    private String UNIT_STR = "按单元学习";

    private Paint.FontMetrics primaryFontMetrics;
    private Paint.FontMetrics secondaryFontMetrics;

    public SegmentedTabDrawable(Context context, int style) {
        this.context = context;
        setMode(style);
    }

    /**
     * Recreates the paths and rebuilds them for the current bounds; without a size yet they stay
     * empty until setBounds gives one.
     */
    public void setMode(int mode) {
        strokeColor = 0;
        this.style = mode;

        // 配置画笔
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(3);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ContextCompat.getColor(context, BookColorResources.biz_words_book_color_f5f5f5_0C0C0C));

        // 构建路径
        outlinePath = new Path();
        highlightPath = new Path();

        // 配置填充画笔
        outlineFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlineFillPaint.setColor(context.getResources().getColor(ColorRes2.biz_base_color_ffffff_1e1e1e));
        outlineFillPaint.setStyle(Paint.Style.FILL);
        // 设置边缘参数
        strokeWidth = strokePaint.getStrokeWidth();
        topEdge = 4; // 上边缘
        bottomEdge = context.getResources().getDimensionPixelOffset(DimenRes.height22); // 下边缘

        primaryTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryTextPaint.setTextSize(context.getResources().getDimensionPixelOffset(DimenRes.textsize14));
        primaryTextPaint.setColor(context.getResources().getColor(ColorRes2.biz_base_color_333333_ffffff));
        primaryTextPaint.setFakeBoldText(true);
        primaryTextPaint.setTextAlign(Paint.Align.CENTER);

        secondaryTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryTextPaint.setTextSize(context.getResources().getDimensionPixelOffset(DimenRes.textsize14));
        secondaryTextPaint.setTextAlign(Paint.Align.CENTER);
        secondaryTextPaint.setColor(Color.parseColor("#999999"));

        // These are cached for draw's baseline calculation and match the text size, which is set
        // only here.
        primaryFontMetrics = primaryTextPaint.getFontMetrics();
        secondaryFontMetrics = secondaryTextPaint.getFontMetrics();
        onBoundsChange(getBounds());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        strokePaint.setColor(strokeColor);

        // 绘制高亮形状
        canvas.drawPath(highlightPath, backgroundPaint);

        // 绘制轮廓
        canvas.drawPath(outlinePath, strokePaint);
        // The fill is drawn after the stroke, and because an Android stroke is centered on the
        // path, the fill covers the stroke's inner half.
        canvas.drawPath(outlinePath, outlineFillPaint);

        // 绘制文字
        int primaryBaseline = (int) (primaryTextBounds.centerY() - primaryFontMetrics.top / 2 - primaryFontMetrics.bottom / 2);
        canvas.drawText(TASK_STR, primaryTextBounds.centerX(), primaryBaseline, primaryTextPaint);
        int secondaryBaseline = (int) (secondaryTextBounds.centerY() - secondaryFontMetrics.top / 2 - secondaryFontMetrics.bottom / 2);
        canvas.drawText(UNIT_STR, secondaryTextBounds.centerX(), secondaryBaseline, secondaryTextPaint);
    }

    /**
     * In style 1 the outline is full height from the left edge to the middle and covers only the
     * part of the right half below bottomEdge. The highlight fills the right half's strip between
     * topEdge and bottomEdge.
     */
    private void buildTaskLayout(Rect bounds) {
        outlinePath.reset();
        outlinePath.moveTo(strokeWidth + cornerRadius, strokeWidth);
        outlinePath.lineTo(bounds.width() / 2f - cornerRadius, strokeWidth);
        // Both control points lie on x = width/2, so the edge leaves the top horizontally and
        // meets bottomEdge horizontally.
        outlinePath.cubicTo(
                bounds.width() / 2f, strokeWidth,
                bounds.width() / 2f, bottomEdge,
                bounds.width() / 2f + cornerRadius, bottomEdge
        );
        outlinePath.lineTo(bounds.width() - strokeWidth, bottomEdge);
        outlinePath.lineTo(bounds.width() - strokeWidth, bounds.height() - strokeWidth - cornerRadius);
        // Each corner is a quadratic curve whose control point is the square corner, rounding it
        // over cornerRadius.
        outlinePath.quadTo(bounds.width() - strokeWidth, bounds.height() - strokeWidth, bounds.width() - strokeWidth - cornerRadius, bounds.height() - strokeWidth);
        outlinePath.lineTo(strokeWidth + cornerRadius, bounds.height() - strokeWidth);
        outlinePath.quadTo(strokeWidth, bounds.height() - strokeWidth, strokeWidth, bounds.height() - strokeWidth - cornerRadius);
        outlinePath.lineTo(strokeWidth, strokeWidth + cornerRadius);
        outlinePath.quadTo(strokeWidth, strokeWidth, strokeWidth + cornerRadius, strokeWidth);
        outlinePath.close();

        highlightPath.reset();
        // ctrlX sizes the highlight's rounded inner corner: with topEdge 4 and bottomEdge 66 it is
        // 62 / 1.5, about 41.3 px.
        float ctrlX = (bottomEdge - topEdge) / 1.5f;
        // The highlight's left side sits 40 px right of width/2 - cornerRadius; at width 1000 that
        // is x 490, inside the span of the outline's step.
        highlightPath.moveTo(bounds.width() / 2f - cornerRadius + ctrlX + 40, topEdge);
        highlightPath.lineTo(bounds.width() - strokeWidth - cornerRadius, topEdge);
        // The right side is inset by only half the stroke width, so it reaches slightly past the
        // outline's edge.
        highlightPath.quadTo(bounds.width() - strokeWidth / 2f, topEdge, bounds.width() - strokeWidth / 2f, topEdge + cornerRadius);
        highlightPath.lineTo(bounds.width() - strokeWidth / 2f, bottomEdge);
        highlightPath.lineTo(bounds.width() / 2f - cornerRadius + 40, bottomEdge);
        highlightPath.lineTo(bounds.width() / 2f - cornerRadius + 40, topEdge + ctrlX);

        highlightPath.quadTo(bounds.width() / 2f - cornerRadius + 40, topEdge, bounds.width() / 2f - cornerRadius + ctrlX + 40, topEdge);

        highlightPath.close();

        // The primary label goes in the full-height left half, starting at the stroke inset; the
        // secondary label goes in the lowered right half, starting at topEdge.
        primaryTextBounds = new Rect(
                (int) strokeWidth,
                (int) strokeWidth,
                (bounds.width() / 2),
                (int) bottomEdge
        );

        secondaryTextBounds = new Rect(
                (bounds.width() / 2),
                topEdge,
                (bounds.width() - (int) strokeWidth),
                (int) bottomEdge
        );

        TASK_STR = "按任务量学习";
        UNIT_STR = "按单元学习";
    }

    /**
     * This mirrors buildTaskLayout: the outline is full height on the right and the highlight
     * fills the left half's strip. The label rectangles swap sides as well.
     */
    private void buildUnitLayout(Rect bounds) {
        outlinePath.reset();
        outlinePath.moveTo(strokeWidth, bottomEdge);
        outlinePath.lineTo(strokeWidth, bounds.height() - strokeWidth - cornerRadius);
        outlinePath.quadTo(strokeWidth, bounds.height() - strokeWidth, strokeWidth + cornerRadius, bounds.height() - strokeWidth);
        outlinePath.lineTo(bounds.width() - strokeWidth - cornerRadius, bounds.height() - strokeWidth);
        outlinePath.quadTo(bounds.width() - strokeWidth, bounds.height() - strokeWidth, bounds.width() - strokeWidth, bounds.height() - strokeWidth - cornerRadius);
        outlinePath.lineTo(bounds.width() - strokeWidth, strokeWidth + cornerRadius);
        outlinePath.quadTo(bounds.width() - strokeWidth, strokeWidth, bounds.width() - strokeWidth - cornerRadius, strokeWidth);
        outlinePath.lineTo(bounds.width() / 2f + cornerRadius, strokeWidth);
        // The path runs right to left here, so the step falls from the top at width/2 +
        // cornerRadius to bottomEdge at width/2 - cornerRadius.
        outlinePath.cubicTo(
                bounds.width() / 2f, strokeWidth,
                bounds.width() / 2f, bottomEdge,
                bounds.width() / 2f - cornerRadius, bottomEdge
        );
        outlinePath.lineTo(strokeWidth, bottomEdge);
        outlinePath.close();

        highlightPath.reset();
        float ctrlX = (bottomEdge - topEdge) / 1.5f;
        highlightPath.moveTo(strokeWidth + cornerRadius, topEdge);
        // This is the same rounded inner corner as in the task layout, mirrored around x = width/2
        // + cornerRadius - 40.
        highlightPath.lineTo(bounds.width() / 2f + cornerRadius - ctrlX - 40, topEdge);
        highlightPath.quadTo(bounds.width() / 2f + cornerRadius - 40, topEdge, bounds.width() / 2f + cornerRadius - 40, topEdge + ctrlX);
        highlightPath.lineTo(bounds.width() / 2f + cornerRadius - 40, bottomEdge);
        highlightPath.lineTo(strokeWidth / 2f, bottomEdge);
        highlightPath.lineTo(strokeWidth / 2f, topEdge + cornerRadius);
        highlightPath.quadTo(strokeWidth / 2f, topEdge, strokeWidth + cornerRadius, topEdge);
        highlightPath.close();

        primaryTextBounds = new Rect(
                (bounds.width() / 2),
                (int) strokeWidth,
                bounds.width() - (int) strokeWidth,
                (int) bottomEdge
        );
        secondaryTextBounds = new Rect(
                (int) strokeWidth,
                topEdge,
                (bounds.width() / 2),
                (int) bottomEdge
        );

        // The strings swap so that the bold primary paint still draws this mode's label over the
        // full-height half, and the other label goes in the lowered half.
        TASK_STR = "按单元学习";
        UNIT_STR = "按任务量学习";
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // With zero width or height the current paths and rectangles are kept. This is the case
        // during construction, before any setBounds.
        if (bounds.width() != 0 && bounds.height() != 0) {
            if (style == 1) {
                buildTaskLayout(bounds);
            } else if (style == 2) {
                buildUnitLayout(bounds);
            }
        }
        // This invalidates even when nothing was rebuilt.
        invalidateSelf();
    }
}
