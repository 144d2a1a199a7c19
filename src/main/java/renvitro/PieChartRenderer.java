/*
 * Draws a half-ring chart into a bitmap and puts it into a widget image view through RemoteViews.
 * Both public methods first paint a background ring on a transparent 256×512 bitmap whose circle
 * center lies on its right edge, so only the left half of each circle shows. renderPieChart then
 * shares the 180 degrees from bottom (90°) round to top (270°) among the slices by value, while
 * renderPlaceholderChart fills the same band with one translucent stroke. Slice outlines come from
 * buildRoundedArc, which falls back to buildArc when corners would be too small.
 */
package renvitro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RemoteViews;

import java.util.List;

public class PieChartRenderer {

    /**
     * The bitmap keeps only the left half of this square, so ARC_CENTER (256) puts every circle's
     * center on the bitmap's right edge.
     */
    private static final int CANVAS_SIZE = 512;
    private static final float ARC_CENTER = CANVAS_SIZE / 2f;

    private static float[] pointOnCircle(float cx, float cy, float radius,
                                         float angleDegree) {
        // Returns {x, y} on the circle; with y pointing down, angles grow clockwise from the
        // positive x axis, so 90° is straight below the center.
        double radian = Math.toRadians(angleDegree);
        return new float[]{
                cx + radius * (float) Math.cos(radian),
                cy + radius * (float) Math.sin(radian)};
    }

    /**
     * Builds a ring sector with rounded corners between innerRadius and
     * outerRadius, starting at startAngle and sweeping angle degrees.
     */
    private static Path buildRoundedArc(float cx, float cy, float innerRadius,
                                        float outerRadius, float startAngle,
                                        float angle, float cornerRadius) {

        Path path = new Path();
        // Zero or negative slice values give a sweep of zero or less here, so they draw nothing.
        if (angle <= 0 || outerRadius <= innerRadius) return path;
        float endAngle = startAngle + angle;

        // The corner radius is limited to half of the outer and inner arc
        // lengths and half of the ring width
        float angleRadian = (float) Math.toRadians(angle);
        // Example for a 41° sweep with the renderer's radii 144.48 and 223.92 and corner 12.72:
        // outer bound about 80.1, inner bound about 51.7, half the width 39.72, so maxR is 12.72.
        float maxR = Math.min(Math.min(Math.min(
                cornerRadius, outerRadius * angleRadian / 2),
                angleRadian * innerRadius / 2),
                (outerRadius - innerRadius) / 2);
        // A 0.3° sweep gives an inner bound of about 0.38 and is drawn with square corners;
        // endAngle, not the sweep, is passed on.
        if (maxR <= .5f) {
            return buildArc(cx, cy, innerRadius, outerRadius, startAngle,
                    endAngle);
        }

        // corners
        float outerOffsetDegree =
                (float) Math.toDegrees(Math.asin(maxR / (outerRadius - maxR)));
        // Each corner circle touches a radial edge and one ring circle, so its center lies at
        // outerRadius − maxR or innerRadius + maxR from the center, and maxR over that distance is
        // the sine of its angle off the edge. With maxR 12.72 the outer offset is about 3.45° and
        // the inner offset about 4.64°.
        float innerOffsetDegree =
                (float) Math.toDegrees(Math.asin(maxR / (innerRadius + maxR)));
        float cornerStartAngle = startAngle + innerOffsetDegree;
        float cornerEndAngle = startAngle + outerOffsetDegree;
        float cornerStartAngle2 = endAngle - outerOffsetDegree;
        float cornerEndAngle2 = endAngle - innerOffsetDegree;

        // corner arc center points
        float[] pc1 = pointOnCircle(cx, cy, innerRadius + maxR, cornerStartAngle);
        float[] pc2 = pointOnCircle(cx, cy, outerRadius - maxR, cornerEndAngle);
        float[] pc3 = pointOnCircle(cx, cy, outerRadius - maxR, cornerStartAngle2);
        float[] pc4 = pointOnCircle(cx, cy, innerRadius + maxR, cornerEndAngle2);

        // start point near the inner edge
        float larger1 = (float) Math.sqrt((innerRadius + maxR) * (innerRadius + maxR) - maxR * maxR);
        // Distance along a radial edge to where an inner corner circle touches it, by Pythagoras
        // on its center distance and maxR; larger2 does the same for the outer corners.
        float[] p1 = pointOnCircle(cx, cy, larger1, startAngle);

        // start point near the outer edge
        float larger2 = (float) Math.sqrt((outerRadius - maxR) * (outerRadius - maxR) - maxR * maxR);
        float[] p2 = pointOnCircle(cx, cy, larger2, startAngle);

        // end point near the inner edge
        float[] p3 = pointOnCircle(cx, cy, larger1, endAngle);

        // arcTo with forceMoveTo false joins each arc to the current point with a straight line,
        // which is how the radial edges get drawn.
        path.moveTo(p1[0], p1[1]); // start with innerRadius

        // line to outerRadius
        path.lineTo(p2[0], p2[1]);

        // arc 1
        float a1 = startAngle - 90;
        // Arc 1 starts on pc2's circle where it meets the start edge and sweeps 90° plus the outer
        // offset, ending at cornerEndAngle on the outer circle; arc 3 reuses this sweep and ends
        // at endAngle + 90 on the end edge.
        float a2 = outerOffsetDegree + 90;
        path.arcTo(rectAroundPoint(pc2, maxR), a1, a2, false);

        // arc2, around larger radius
        path.arcTo(
                new RectF(cx - outerRadius, cy - outerRadius,
                        cx + outerRadius, cy + outerRadius),
                cornerEndAngle, cornerStartAngle2 - cornerEndAngle,
                false);

        // arc 3
        path.arcTo(rectAroundPoint(pc3, maxR), cornerStartAngle2, a2, false);


        // line to inner radius
        path.lineTo(p3[0], p3[1]);

        // arc 4
        a1 = endAngle + 90;
        // Sweeping 90° minus the inner offset ends arc 4 pointing at the center, where its circle
        // meets the inner circle; arc 6 uses the same sweep and ends back at p1 before close.
        a2 = 90 - innerOffsetDegree;
        path.arcTo(rectAroundPoint(pc4, maxR), a1, a2, false);

        // arc 5
        path.arcTo(new RectF(cx - innerRadius, cy - innerRadius,
                cx + innerRadius, cy + innerRadius),
                cornerEndAngle2, cornerStartAngle - cornerEndAngle2, false);

        // arc 6
        path.arcTo(
                rectAroundPoint(pc1, maxR),
                cornerStartAngle + 180, a2, false);

        path.close();
        return path;
    }
    /**
     * Builds a ring sector without rounded corners between innerRadius and
     * outerRadius, from startAngle to endAngle.
     */
    private static Path buildArc(float cx, float cy, float innerRadius,
                                 float outerRadius, float startAngle,
                                 float endAngle) {
        // Outline order: inner start, out along the start edge, clockwise on the outer circle, in
        // at the end edge, back on the inner circle.
        Path path = new Path();
        float[] p1 = pointOnCircle(cx, cy, innerRadius, startAngle);
        float[] p2 = pointOnCircle(cx, cy, outerRadius, startAngle);
        path.moveTo(p1[0], p1[1]); // start with innerRadius

        // line to outerRadius
        path.lineTo(p2[0], p2[1]);

        // arc1, around large radius
        path.arcTo(new RectF(cx - outerRadius, cy - outerRadius,
                cx + outerRadius, cy + outerRadius),
                startAngle, endAngle - startAngle, false);

        float[] p3 = pointOnCircle(cx, cy, innerRadius, endAngle);
        path.lineTo(p3[0], p3[1]);

        // arc2, around small radius, moving back
        path.arcTo(new RectF(cx - innerRadius, cy - innerRadius,
                        cx + innerRadius, cy + innerRadius),
                endAngle, startAngle - endAngle, false);


        path.close();
        return path;
    }

    private static RectF rectAroundPoint(float[] p, float r) {
        return new RectF(p[0] - r, p[1] - r, p[0] + r, p[1] + r);
    }

    /**
     * 256 wide by 512 tall, so the right halves of the circles centered at x = 256 are clipped
     * away.
     */
    private static Bitmap createBlankBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(
                CANVAS_SIZE / 2, CANVAS_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        return bitmap;
    }

    /**
     * With no slices, or values summing to zero or less, only the base ring is shown.
     */
    public static void renderPieChart(RemoteViews remoteViews, int imageId,
                                      List<ChartSlice> slices, boolean dark) {
        Bitmap bitmap = createBlankBitmap();
        Canvas canvas = new Canvas(bitmap);
        drawBaseRing(canvas, dark);

        int totalStats = 0;
        for (ChartSlice slice : slices) {
            totalStats += slice.value;
        }

        if (totalStats <= 0 || slices.isEmpty()) {
            remoteViews.setImageViewBitmap(imageId, bitmap);
            return;
        }

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);

        int count = slices.size();

        float sweepAngle, sweepAngleGap, angleStart = 90;
        // Walking backwards from 90° puts the last slice at the bottom and lets the first end at
        // the top.
        for (int i = count - 1; i >= 0; i--) {
            ChartSlice slice = slices.get(i);
            // Example: value 25 of 100 gives 45°, a 4° gap split on both sides, and a shape from
            // angleStart + 2 sweeping 41°; value 2 of 100 gives 3.6°, a 2.88° gap and 0.72° drawn.
            // A lone slice has no gap and fills all 180°.
            sweepAngle = (float) slice.value / totalStats * 180f;
            if (count == 1)
                sweepAngleGap = 0;
            else
                sweepAngleGap = Math.min(4, 0.8f * sweepAngle);

            Path arcPath = buildRoundedArc(ARC_CENTER, ARC_CENTER,
                    144.48f,
                    223.92001f,
                    angleStart + sweepAngleGap / 2,
                    sweepAngle - sweepAngleGap,
                    12.72f);
            p.setColor(slice.color);
            canvas.drawPath(arcPath, p);
            // Advancing by the full sweep, gap included, makes the slices together span exactly
            // 180°.
            angleStart += sweepAngle;
        }
        remoteViews.setImageViewBitmap(imageId, bitmap);
    }

    /**
     * Stroke width 110.4 around radius 184.8 covers radii 129.6 to 240, a margin around the slice
     * band of 144.48 to 223.92; butt caps keep the ends flat.
     */
    private static void drawBaseRing(Canvas canvas, boolean dark) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(110.399994f);
        p.setStrokeCap(Paint.Cap.BUTT);
        p.setColor(dark ? 0xff1e1e1e : 0xfffffbf3);
        canvas.drawArc(new RectF(71.2f, 71.2f, 440.8f, 440.8f),
                90, 180, false, p);
    }

    public static void renderPlaceholderChart(RemoteViews remoteViews,
                                             int imageId, boolean dark) {
        Bitmap bitmap = createBlankBitmap();
        Canvas canvas = new Canvas(bitmap);
        drawBaseRing(canvas, dark);

        // Width 79.44 around radius 184.2 covers radii 144.48 to 223.92, the band the slices fill.
        float width = 79.44002f;
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(width);
        p.setStrokeCap(Paint.Cap.BUTT);
        p.setColor(0x1a7d7d7d);
        canvas.drawArc(new RectF(71.79999f, 71.79999f, 440.2f, 440.2f),
                90, 180, false, p);
        remoteViews.setImageViewBitmap(imageId, bitmap);
    }
}
