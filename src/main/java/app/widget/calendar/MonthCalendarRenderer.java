/*
 * Draws a month heat-map into a bitmap and puts it on a RemoteViews image view. renderWidget
 * creates the bitmap and one Paint, then runs three steps in order on the same canvas: a rounded
 * background, the month abbreviation, and a Monday-first grid of day cells. Each step resets the
 * Paint before use. A cell is drawn only for days of the target month; it takes that month's base
 * colour at an opacity that grows with the minutes recorded for the day, while future days get a
 * fixed grey. All sizes pass through scale, which triples them.
 */
package app.widget.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;

import com.solvilix.biz.common.utils.FontUtils;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.TextImageRenderer;
import com.solvilix.kaoyan.widget.api.DayRecords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MonthCalendarRenderer {

  // 尺寸设置
  private static final int bitmapWidth = scale(155);
  /**
   * Both sides are scale(155) = 465 pixels.
   */
  private static final int bitmapHeight = scale(155);

  public static void renderWidget(Context context, RemoteViews remoteViews, int imageViewId, String monthDate, DayRecords dayRecords) {
    // 创建Bitmap和Canvas
    Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    // 绘制背景
    drawBackground(context, canvas, paint);
    // 绘制月份标题
    drawMonthTitle(context, canvas, paint, monthDate);
    // 绘制日历天数
    drawDays(context, canvas, paint, monthDate, dayRecords);
    // 设置图片资源
    remoteViews.setImageViewBitmap(imageViewId, bitmap);
  }

  private static void drawBackground(Context context, Canvas canvas, Paint paint) {
    paint.reset();
    paint.setAntiAlias(true);
    paint.setColor(context.getResources().getColor(R.color.color_FFFFFF_121212));
    // The origin moves to the centre so the rectangle can be given symmetrically, then moves back
    // so later steps draw from the top-left. With 465 / 2 = 232, the rectangle spans -232..232,
    // i.e. 464 pixels, with 66-pixel corners.
    canvas.translate(bitmapWidth / 2, bitmapHeight / 2);
    canvas.drawRoundRect(-bitmapWidth / 2, -bitmapHeight / 2,
        bitmapWidth / 2, bitmapHeight / 2,
        scale(22), scale(22),
        (Paint) paint);
    canvas.translate(-bitmapWidth / 2, -bitmapHeight / 2);
  }

  private static void drawDays(Context context, Canvas canvas, Paint paint, String monthDate, DayRecords dayRecords) {
    // A parse failure is caught below and leaves the grid undrawn; the title step fails on the
    // same string, so only the background remains.
    try {
      // 解析目标月份（格式：yyyy-MM-dd）
      Date targetDate = new SimpleDateFormat("yyyy-MM-dd",
          Locale.getDefault()).parse(monthDate);

      // 获取当前真实日期
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
          Locale.getDefault());
      // Today's date as a yyyy-MM-dd string, later compared against each cell to grey out future
      // days.
      String currentDate = sdf.format(new Date());

      // 1. 获取月份第一天对应周的日期
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(targetDate);
      calendar.set(Calendar.DAY_OF_MONTH, 1);

      // 获取第一天的星期（周日=1，周一=2...周六=7）
      int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

      // 计算需要向前回溯的天数（让周一作为每周开始）
      int offset = (firstDayOfWeek == Calendar.SUNDAY) ? 6 :
          (firstDayOfWeek - Calendar.MONDAY);
      // Steps back to the Monday on or before the 1st. For example, a month starting on Wednesday
      // has DAY_OF_WEEK 4, so offset 4 - 2 = 2, and a Sunday start goes back 6.
      calendar.add(Calendar.DAY_OF_MONTH, -offset);
      Date currentDay = calendar.getTime();

      // 2. 获取目标月份总天数
      calendar.setTime(targetDate);
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      int monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

      // 3. 计算需要绘制的总天数（5 或 6 行）
      int totalDays = Math.max(35, offset + monthDays);
      // Five rows hold offset + monthDays up to 35, otherwise six are used. For example, offset 6
      // with 31 days gives 37, so 42 cells, while offset 2 with 30 days stays at 35. The sum never
      // exceeds 6 + 31 = 37, so six rows always suffice.
      totalDays = (totalDays > 35) ? 42 : 35; // 只支持5或6行

      // 4. 日历绘制参数
      final int CELL_SIZE = scale(16);
      final int PADDING = scale(2);
      final int RADIUS = scale(5);
      final int START_X = scale(15);
      // Six rows start higher (117 px versus 156 px) so the grid fits: with a 54 px stride, row 5
      // ends at 117 + 5 × 54 + 48 = 435, inside the 465 px bitmap.
      final int START_Y = (totalDays == 42) ? scale(39) : scale(52);

      paint.reset();
      paint.setAntiAlias(true);

      // 遍历绘制每个日期
      calendar.setTime(currentDay);
      for (int i = 0; i < totalDays; i++) {
        int row = i / 7;
        int col = i % 7;

        // 计算当前单元格位置
        int left = START_X + col * (CELL_SIZE + PADDING);
        int top = START_Y + row * (CELL_SIZE + PADDING);

        // 5. 判断是否绘制该日期
        String currentDateStr = sdf.format(calendar.getTime());

        // 获取目标月份信息
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTime(targetDate);
        int targetMonth = targetCal.get(Calendar.MONTH);
        int targetYear = targetCal.get(Calendar.YEAR);

        // 获取当前循环月份信息
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(calendar.getTime());
        int currentMonth = tempCal.get(Calendar.MONTH);
        int currentYear = tempCal.get(Calendar.YEAR);

        // 只绘制目标月份的日期
        if (targetMonth == currentMonth && targetYear == currentYear) {
          // 6. 设置日期颜色
          int duration = getDurationMinutes(dayRecords, currentDateStr);
          int dayColor = getDayColor(context, currentDateStr, currentDate, duration);
          paint.setColor(dayColor);

          // 绘制圆角矩形
          canvas.drawRoundRect(
              left,
              top,
              left + CELL_SIZE,
              top + CELL_SIZE,
              (float) RADIUS,
              (float) RADIUS,
              paint
          );
        }

        // The date advances on every iteration, including skipped cells from adjacent months, so
        // each grid position stays aligned to its weekday.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
      }
    } catch (ParseException e) {
      // 异常处理，例如日志记录
      Log.e("MonthCalendarWidget", "Failed to parse start date for calendar: " + monthDate, e);
    }
  }

  private static void drawMonthTitle(Context context, Canvas canvas, Paint paint, String monthDate) {
    // Yields the English month abbreviation in upper case, e.g. a March date becomes "MAR".
    String monthTitle = formatMonthLabel(monthDate);
    if (monthTitle == null) return; // 日期解析失败时不绘制标题

    // 设置标题画笔属性
    paint.reset();
    paint.setAntiAlias(true);
    paint.setTextSize(scale(34));
    paint.setColor(getMonthColor(monthDate));
    paint.setTypeface(FontUtils.getTypeface(context,"BebasNeue-Regular.ttf"));

    PointF size  = TextImageRenderer.measureTextBox(monthTitle, paint);

    // 创建透明背景的Bitmap
    Bitmap textBitmap = Bitmap.createBitmap(
        (int) size.x,
        (int) size.y,
        Bitmap.Config.ARGB_8888
    );
    // The text is drawn on its own bitmap sized to the measured box, with the baseline at the box
    // bottom, then copied onto the widget canvas at (45, 36).
    Canvas textCanvas = new Canvas(textBitmap);

    // 在Bitmap上绘制文字
    textCanvas.drawText(monthTitle, 0,
        size.y, paint);

    // 将文字Bitmap绘制到主Canvas
    canvas.drawBitmap(textBitmap,
        scale(15),
        scale(12),
        null
    );
  }

  /**
   * 计算日期背景颜色
   *
   * @param monthDate   需着色的日期（yyyy-MM-dd）
   * @param currentDate 当天日期
   * @param duration    时长（分钟）
   * @return 计算后的颜色值
   */
  @ColorInt
  private static int getDayColor(Context context, String monthDate, String currentDate, int duration) {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      Date mDate = sdf.parse(monthDate);
      Date cDate = sdf.parse(currentDate);

      // 未来日期返回灰色
      if (mDate.after(cDate)) {
        // Future days share one fixed grey whatever time is recorded; today is not after itself,
        // so it gets the normal colour.
        return Color.parseColor("#1A7D7D7D");
      }

      // 获取基础颜色
      int baseColor = getMonthColor(monthDate);
      int red = Color.red(baseColor);
      int green = Color.green(baseColor);
      int blue = Color.blue(baseColor);

      // 根据时长计算透明度
      float alpha;
      // Opacity steps with minutes: 0 → 0.1, up to 30 → 0.3, up to 60 → 0.5, up to 120 → 0.7, more
      // → 1.0. For example, 45 minutes gives round(0.5 × 255) = 128 alpha.
      if (duration == 0) {
        alpha = 0.1f;
      } else if (duration <= 30) {
        alpha = 0.3f;
      } else if (duration <= 60) {
        alpha = 0.5f;
      } else if (duration <= 120) {
        alpha = 0.7f;
      } else {
        alpha = 1.0f;
      }

      // 组合颜色（替换原有透明度）
      return Color.argb(
          Math.round(alpha * 255),
          red, green, blue
      );

    } catch (ParseException e) {
      Log.e("MonthCalendarWidget", "Failed to parse date for day color: " + "monthDate=" + monthDate
          + ", currentDate=" + currentDate, e);
      return Color.parseColor("#1A7D7D7D"); // 解析失败时返回默认颜色
    }
  }

  private static int getDurationMinutes(DayRecords dayRecords, String queryDate) {
    // Null records or a null list count as 0 minutes.
    if (dayRecords == null || dayRecords.objects == null) return 0;

    // The first record whose date string equals the query wins. Its duration is divided by 60 with
    // truncation, e.g. 150 gives 2, and anything under 60 gives 0, which then colours like an
    // empty day.
    for (int i = 0; i < dayRecords.objects.size(); i++) {
      if (dayRecords.objects.get(i).date.equals(queryDate)) {
        return dayRecords.objects.get(i).duration / 60;
      }
    }
    return 0; // 未找到记录时返回0
  }

  private static String formatMonthLabel(String dateStr) {
    try {
      Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr);
      return new SimpleDateFormat("MMM", Locale.ENGLISH)
          .format(date)
          .toUpperCase();
    } catch (ParseException e) {
      Log.e("MonthCalendarWidget", "Failed to parse date: " + dateStr, e);
      return null;
    }
  }

  @ColorInt
  public static int getMonthColor(String dateStr) {
    final String[] MONTH_COLORS = {
        "#8F56D9",  // 一月
        "#5968F2",  // 二月
        "#2196F3",  // 三月
        "#00BCD4",  // 四月
        "#00C6B3",  // 五月
        "#66C96A",  // 六月
        "#9DD117",  // 七月
        "#C5CC00",  // 八月
        "#FFC904",  // 九月
        "#FF9800",  // 十月
        "#FF5722",  // 十一月
        "#F43B4A"   // 十二月
    };

    try {
      // 解析日期并获取月份索引（0-11）
      Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr);
      // The two-digit month minus one indexes the colour table, e.g. "03" gives index 2. A parse
      // failure or an out-of-range index falls back to the first colour.
      int monthIndex = Integer.parseInt(
          new SimpleDateFormat("MM", Locale.getDefault()).format(date)
      ) - 1; // 转换为0-based索引

      // 边界检查
      if (monthIndex < 0 || monthIndex >= MONTH_COLORS.length) {
        return Color.parseColor(MONTH_COLORS[0]); // 返回默认颜色
      }

      return Color.parseColor(MONTH_COLORS[monthIndex]);

    } catch (ParseException | NumberFormatException e) {
      // 捕获具体异常类型
      Log.e("MonthCalendarWidget", "Failed to parse date for month color: " + dateStr, e);
      return Color.parseColor(MONTH_COLORS[0]);
    }
  }

  private static int scale(int value) {
    // Every size in this class is a base value tripled, independent of screen density.
    return value * 3;
  }
}
