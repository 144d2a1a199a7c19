/*
 * Draws a full-year activity calendar into a bitmap and sets it as a RemoteViews image. render
 * sets the static density scale first. drawWeekHeaders then lays out four columns of weekday
 * labels and returns each column's horizontal bounds, and drawMonths reuses those bounds to place
 * twelve month blocks in three rows of four. Each day inside a month becomes a rounded box in that
 * month's color, more opaque the more time is recorded for it, and grey for days after today.
 */
package widget.yearcalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;

import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.TextImageRenderer;
import com.solvilix.kaoyan.widget.api.DayRecords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

public class YearCalendarWidget {

    @ColorInt
    private static int monthColor(Context context, String monthDate) {
        String[] monthColorArr = {
                "#8F56D9",
                "#5968F2",
                "#2196F3",
                "#00BCD4",
                "#00C6B3",
                "#66C96A",
                "#9DD117",
                "#C5CC00",
                "#C5CC00",
                "#FF9800",
                "#FF5722",
                "#F43B4A"
        };
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(monthDate);
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
            String monthStr = monthFormat.format(date);

            int month = Integer.parseInt(monthStr) - 1; // 月份从0开始

            if (month >= 0 && month < 12) {
                return Color.parseColor(monthColorArr[month]);
            } else {
                return Color.parseColor(monthColorArr[0]);
            }
        } catch (ParseException | NumberFormatException e) {
            Logger.errorWithCause("YearCalendarWidget", "Failed to parse date for month color: " + monthDate, e);
            return Color.parseColor("#8F56D9"); 
        }
    }

    @ColorInt
    private static int dayColor(Context context, String monthDate, String currentDate, int duration) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date monthDateObj = sdf.parse(monthDate);
            Date currentDateObj = sdf.parse(currentDate);
            //当前日期之后

            if (monthDateObj.after(currentDateObj)) {
                return Color.parseColor("#1A7D7D7D"); //#7D7D7D 10%
            }
        } catch (ParseException e) {
            Logger.errorWithCause("YearCalendarWidget", "Failed to parse date for day color: monthDate=" + monthDate + ", currentDate=" + currentDate, e);
            return Color.parseColor("#1A7D7D7D");
        }
        // Other days keep the month's RGB, and only the alpha varies with duration in minutes. For
        // example, 45 minutes falls in the 60 bracket, and 0.5 times 255 rounds to 128. A negative
        // duration lands in the 30-minute bracket.
        int baseColor = monthColor(context, monthDate);
        int r = Color.red(baseColor);
        int g = Color.green(baseColor);
        int b = Color.blue(baseColor);

        float alpha;
        // 根据 duration 来动态控制 alpha, 单位为分钟
        //0 min: 10%
        //30 min: 30%
        //60 min: 50%
        //120 min: 70%
        //120+: 100%
        if (duration == 0) {
            alpha = 0.1f; // 10%
        } else if (duration <= 30) {
            alpha = 0.3f; // 30%
        } else if (duration <= 60) {
            alpha = 0.5f; // 50%
        } else if (duration <= 120) {
            alpha = 0.7f; // 70%
        } else {
            alpha = 1.0f; // 100%
        }
        return Color.argb(Math.round(alpha * 255), r, g, b);
    }

    /**
     * Static and overwritten by every render call with the display density. dp reads it, so render
     * must set it before any drawing. The 2.5 value applies only before that, or when the density
     * is not positive.
     */
    private static float scale = 2.5f;

    /**
     * Truncates toward zero, so dp(7) at scale 2.5 is 17.5 cut to 17 pixels. Sizes summed from
     * several dp calls can therefore be a pixel off from one scaled total.
     */
    private static int dp(int dp) {
        return (int) (dp * scale);
    }

    private static float[][] drawWeekHeaders(Context context, Canvas canvas, Paint paint) {
        String[] weekNames = {"一", "二", "三", "四", "五", "六", "日"};
        //视图宽度 342dp
        float viewWidth = dp(342);
        float margin = dp(18); // 两边间距
        float sectionSpacing = dp(8); // 组间距
        float itemSpacing = dp(2); // 元素间距
        int groupCount = 4;
        int groupSize = 7;
        // Four groups of seven labels have six gaps each, 24 in all, and three gaps sit between
        // the groups. At scale 2.5 the width left for labels is 855 minus 90, 120 and 60, which is
        // 585. Each of the 28 labels is therefore about 20.9 pixels wide.
        float totalItemSpacing = itemSpacing * 24;
        float totalSectionSpacing = sectionSpacing * 3;
        float availableWidthForItems = viewWidth - (2 * margin) - totalItemSpacing - totalSectionSpacing;
        int itemCount = groupCount * groupSize;
        float itemWidth = availableWidthForItems / itemCount;
        float itemTopMargin = dp(18);
        int color = context.getResources().getColor(R.color.color_3F00171D_66F8FAFB);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(itemWidth);
        paint.setColor(color);
        paint.setTypeface(Typeface.DEFAULT);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        float[][] monthColumnBounds = new float[groupCount][2]; // [0] = min, [1] = max
        for (int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
            // Each group starts after the previous groups' seven labels, six item gaps and one
            // section gap.
            float groupXStart = margin + (float) groupIndex * (groupSize * itemWidth + (groupSize - 1) * itemSpacing + sectionSpacing);
            float currentItemX = groupXStart;
            for (int i = 0; i < groupSize; ++i) {
                canvas.drawText(weekNames[i], currentItemX, itemTopMargin + textHeight, paint);
                currentItemX += itemWidth + itemSpacing;
            }
            monthColumnBounds[groupIndex][0] = groupXStart;
            // The right bound backs off the gap added after the seventh label. Each column
            // therefore spans exactly 7 label widths and 6 gaps, the width drawMonths divides into
            // day boxes.
            monthColumnBounds[groupIndex][1] = currentItemX - itemSpacing;
        }
        return monthColumnBounds;
    }

    private static void drawMonths(Context context, Canvas canvas, Paint paint, String currentDate, DayRecords records, float[][] monthColumnBounds) {
        String[] monthNames = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

        int step = dp(2);
        int boxSize = dp(7);       // 日期小块高度
        int corner = dp(2);        // 圆角
        int monSpacing = dp(8);      // 月份块之间的间隔
        int monthTitleHeight = dp(7) + dp(6); // 月标题高度（包含文字与间距）
        int padTopCanvas = dp(36);

        // 日期格式解析
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Future days are judged against the device's current date, while the year drawn comes
        // from the currentDate argument.
        String currentDateStr = sdf.format(new Date());

        // 使用 currentDate 作为基准年份
        int year;
        try {
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            year = Integer.parseInt(yearFormat.format(sdf.parse(currentDate)));
        } catch (Exception e) {
            // 解析失败，使用当前年份作为后备
            year = Calendar.getInstance().get(Calendar.YEAR);
        }

        // 计算每个月的行数
        int[] monthRows = new int[12];
        for (int m = 0; m < 12; m++) {
            Calendar monthCal = Calendar.getInstance();
            monthCal.set(year, m, 1, 0, 0, 0);
            // 获取月份第一天是周几，调整为周一为0，周日为6的索引
            int firstDayOfWeek = monthCal.get(Calendar.DAY_OF_WEEK);
            // Calendar numbers Sunday as 1, so subtracting 2 puts Monday at 0, and Sunday has to
            // be mapped separately.
            int weekOffset = (firstDayOfWeek == Calendar.SUNDAY) ? 6 : (firstDayOfWeek - 2);
            int totalDays = monthCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            int totalCells = weekOffset + totalDays;
            // Counts rows for the leading blanks plus the month's days. A 31-day month starting on
            // Sunday has 6 plus 31, which is 37 cells and 6 rows. A 28-day month starting on
            // Monday needs exactly 4.
            monthRows[m] = (int) Math.ceil(totalCells / 7.0);
        }

        // 计算每行月份块的基准Y位置
        int rowCnt = 3; // 每行显示4个月，共3行
        float[] rowBaseYs = new float[rowCnt];
        int[] rowMaxRows = new int[rowCnt];

        // 计算每行最大行数
        for (int r = 0; r < rowCnt; r++) {
            int maxRows = 0;
            for (int col = 0; col < 4; ++col) {
                int monthIdx = r * 4 + col;
                if (monthRows[monthIdx] > maxRows) {
                    maxRows = monthRows[monthIdx];
                }
            }
            // Each band of four months is as tall as its tallest month, so months in one band
            // share a top edge even when their row counts differ.
            rowMaxRows[r] = maxRows;
        }

        // 计算每行的Y起始位置
        rowBaseYs[0] = padTopCanvas;
        for (int r = 1; r < rowCnt; ++r) {
            int maxRows = rowMaxRows[r - 1];
            // At scale 2.5, a band whose tallest month has 6 rows is 32 title pixels plus 6 boxes
            // of 17 plus 5 gaps of 5, which is 159. The next band starts 20 pixels below that.
            int blockHeight = monthTitleHeight + maxRows * boxSize + (maxRows - 1) * step;
            rowBaseYs[r] = rowBaseYs[r - 1] + blockHeight + monSpacing;
        }

        for (int mon = 0; mon < 12; ++mon) {
            int row = mon / 4; // 前4个月在第1行，后4个月在第2行
            int colIdx = mon % 4; // 列索引，0-3

            float columnStartX = monthColumnBounds[colIdx][0];
            float columnEndX = monthColumnBounds[colIdx][1];
            float columnWidth = columnEndX - columnStartX;
            // step equals the header item spacing. The box width therefore comes out equal to a
            // header label width, and each box lines up under its weekday.
            float boxWidth = (columnWidth - 6 * step) / 7.0f;
            float baseY = rowBaseYs[row];
            int rows = monthRows[mon];

            // 绘制月份标题

            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(dp(7));
            String title = monthNames[mon];

            // 获取当前月份的日历对象
            Calendar monthCal = Calendar.getInstance();
            try {
                monthCal.set(year, mon, 1, 0, 0, 0);
            } catch (Exception e) {
                // 如果设置失败，尝试不设置日期，直接使用月份
                monthCal.set(Calendar.MONTH, mon);
                monthCal.set(Calendar.DAY_OF_MONTH, 1);
            }

            String monthDateStr = sdf.format(monthCal.getTime());
            paint.setColor(monthColor(context, monthDateStr));
            paint.setTypeface(Typeface.DEFAULT);
            PointF size = TextImageRenderer.measureTextBox(title, paint);
            float titleLeft = columnStartX + (columnWidth - size.x) / 2f;
            // The title is centered in its column, and titleTop serves as the text baseline, one
            // measured text height plus dp(2) below the band top.
            float titleTop = baseY + size.y + dp(2);
            canvas.drawText(title, titleLeft, titleTop, paint);

            // 计算日期网格起点
            float gridTop = titleTop + dp(4);

            // 获取月份第一天是周几，调整为周一为0，周日为6的索引
            Calendar firstDayCal = (Calendar) monthCal.clone();
            firstDayCal.set(Calendar.DAY_OF_MONTH, 1);
            int weekOffsetInWeek = (firstDayCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) ? 6 : (firstDayCal.get(Calendar.DAY_OF_WEEK) - 2);

            // 当月天数
            int daysInMonth = firstDayCal.getActualMaximum(Calendar.DAY_OF_MONTH);

            int totalBoxes = rows * 7; // 使用实际行数
            // Stepping back to the Monday of the first week makes cell 0 a Monday. Cells from
            // neighbouring months are still walked so the date keeps pace with the position, but
            // only days in this month are drawn.
            firstDayCal.add(Calendar.DAY_OF_MONTH, -weekOffsetInWeek); // 从周一开始
            for (int j = 0; j < totalBoxes; ++j) {
                int row2 = j / 7;
                int col = j % 7;

                float x = columnStartX + col * (boxWidth + step);
                float y = gridTop + row2 * (boxSize + step);

                // 获取当前日期
                String dateStr = sdf.format(firstDayCal.getTime());

                // 检查是否是当月的日期
                if (firstDayCal.get(Calendar.MONTH) == mon) {
                    // 获取当前日期的记录时长
                    int duration = 0;
                    // Records are scanned in order for each drawn day, and the first entry with an
                    // equal date string wins, so record dates must use the same yyyy-MM-dd form.
                    // The duration is integer-divided by 60, so 90 becomes 1 and anything under 60
                    // counts as 0.
                    if (records != null && records.objects != null) {
                        for (int i = 0; i < records.objects.size(); i++) {
                            if (records.objects.get(i).date.equals(dateStr)) {
                                duration = records.objects.get(i).duration / 60; // 转换为分钟
                                break;
                            }
                        }
                    }
                    paint.setColor(dayColor(context, dateStr, currentDateStr, duration));
                    paint.setAntiAlias(true);
                    canvas.drawRoundRect(x, y, x + boxWidth, y + boxSize, corner, corner, paint);
                }
                firstDayCal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    public static void render(Context context, RemoteViews remoteViews, int id, String currentDate, DayRecords records) {
        scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) {
            scale = 2.5f; // 默认密度
        }
        // The bitmap is 342 by 256 dp in pixels, the same 342 dp width the header layout assumes.
        // Every drawing step resets and reuses the one Paint.
        Bitmap bitmap = Bitmap.createBitmap(dp(342), dp(256), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint textPaint = new Paint();
        // The headers must be drawn first, because their column bounds place every month block.
        float[][] monthColumnBounds = drawWeekHeaders(context, canvas, textPaint);
        drawMonths(context, canvas, textPaint, currentDate, records, monthColumnBounds);
        remoteViews.setImageViewBitmap(id, bitmap);
    }

}
