/*
 * Renders a seven-column Monday-to-Sunday task board into a bitmap and sets it on a RemoteViews
 * image view. drawWeekTasks works out the week from the given date, gathers and sorts each day's
 * tasks, then calls drawDayColumn once per day. drawDayColumn chains drawDayLabel, drawDayNumber
 * and drawTaskBars, each handing the next its starting y. One Paint is shared by every step, so
 * each helper sets or resets the state it relies on. All sizes are design units scaled by
 * designToPx, which makes the card 1026 by 465 px.
 */
package app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RemoteViews;

import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.api.DailyTask;
import com.solvilix.kaoyan.widget.api.DailyTasks;
import com.solvilix.kaoyan.widget.api.DailyTasksResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 周任务小组件渲染器
 */
public class WeekTaskWidgetRenderer {

	// 设计稿参数
	private static final int WIDTH_DESIGN = 342;
	private static final int HEIGHT_DESIGN = 155;
	private static final int CARD_PADDING = 10;
	private static final int CARD_PADDING_TOP = 15;
	private static final int DAY_COLUMN_GAP = 2;
	private static final int MAX_TASKS_PER_COLUMN = 4;

	// 按固定倍数转换为像素
	private static final int widthPx = designToPx(WIDTH_DESIGN);
	/**
	 * With the fixed factor of 3, 155 becomes 465 and 342 above becomes 1026; all layout values
	 * below are computed against these.
	 */
	private static final int heightPx = designToPx(HEIGHT_DESIGN);

	/**
	 * 绘制周任务内容到 bitmap
	 */
	public static void drawWeekTasks(Context context, RemoteViews views, int viewId, String today, DailyTasksResponse response) {
		Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();

		// 先画背景（圆角矩形）
		drawBackground(context, canvas, paint);

		int paddingHorizontal = designToPx(CARD_PADDING);
		int paddingTop = designToPx(CARD_PADDING_TOP);
		int columnGap = designToPx(DAY_COLUMN_GAP);

		// 计算每列宽度
		int totalWidth = widthPx - paddingHorizontal * 2 - columnGap * 6;
		// With 30 px paddings and 6 px gaps, 1026 - 60 - 36 = 930, and integer division gives 132
		// px per column, leaving 6 px unused at the right.
		int columnWidth = totalWidth / 7;

		// 星期标签
		String[] weekDays = {"一", "二", "三", "四", "五", "六", "日"};

		Calendar calendar = Calendar.getInstance(); // 使用系统默认时区
		// If parsing fails this stays -1, so no column is marked as today, and calendar keeps the
		// current time.
		int todayIndex = -1; // 星期的列索引 (0=一, 6=日)

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			java.util.Date date = sdf.parse(today);
			calendar.setTime(date);

			// 获取原始 dayOfWeek (1=Sunday, 2=Monday, ..., 7=Saturday)
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

			// 转换为列索引: 周一=0, ..., 周日=6
			if (dayOfWeek == Calendar.SUNDAY) {
				todayIndex = 6; // 周日，放在第7列
			} else {
				// Example: a Wednesday has DAY_OF_WEEK 4, giving column 2.
				todayIndex = dayOfWeek - 2; // 周一=0, 周二=1, ..., 周六=5
			}
		} catch (Exception e) {
			// 如果解析失败，使用当前日期
		}

		// 计算每天的日期号（根据列索引和周一的日期）
		int[] dateNumbers = new int[7];
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		// 反推该周的周一日期
		Calendar mondayCal = (Calendar) calendar.clone();
		// Stepping back todayIndex days lands on Monday; for a Wednesday that is 2 days back.
		mondayCal.add(Calendar.DAY_OF_MONTH, -todayIndex); // 回到周一

		// 计算每天的完整日期字符串，用于匹配任务
		String[] weekDates = new String[7];
		for (int i = 0; i < 7; i++) {
			// Only the day of month is drawn, while weekDates keeps the yyyy-MM-dd string that
			// task entries are matched against.
			dateNumbers[i] = mondayCal.get(Calendar.DATE);
			weekDates[i] = dateFormat.format(mondayCal.getTime());
			mondayCal.add(Calendar.DAY_OF_MONTH, 1);
		}

		// 检查是否有任何任务
		boolean hasAnyTasks = false;
		// Only entries whose date falls within the shown week count, so tasks on other dates
		// do not suppress the empty hint.
		if (response != null && response.objects != null) {
			for (DailyTasks dailyTasks : response.objects) {
				if (dailyTasks != null && dailyTasks.tasks != null && !dailyTasks.tasks.isEmpty()
						&& Arrays.asList(weekDates).contains(dailyTasks.date)) {
					hasAnyTasks = true;
					break;
				}
			}
		}

		// 绘制 7 天
		for (int i = 0; i < 7; i++) {
			// Column centre: for i = 0 this is 30 + 66 = 96 px, and each later column adds 132 + 6
			// = 138, so Sunday is at 924.
			int columnX = paddingHorizontal + i * (columnWidth + columnGap) + columnWidth / 2;
			boolean isToday = (i == todayIndex);

			// 找到当天的所有任务（包括已完成和未完成）
			List<DailyTask> dayTasks = new ArrayList<>();
			if (response != null && response.objects != null) {
				for (DailyTasks dailyTasks : response.objects) {
					if (dailyTasks != null) {
						String taskDate = dailyTasks.date;
						if (weekDates[i].equals(taskDate) && dailyTasks.tasks != null) {
							dayTasks.addAll(dailyTasks.tasks);
							// Only the first entry with this date is used; later entries for the
							// same date are ignored.
							break;
						}
					}
				}
			}

			// 排序：未完成的在前，已完成的在后
			Collections.sort(dayTasks, new Comparator<DailyTask>() {
				@Override
				public int compare(DailyTask a, DailyTask b) {
					// false sorts before true, so unfinished tasks come first; Collections.sort is
					// stable, so each group keeps its response order.
					return Boolean.compare(a.isFinished(), b.isFinished());
				}
			});

			// 绘制列（星期 + 日期 + 任务）
			drawDayColumn(context, canvas, paint, weekDays[i], columnX, paddingTop, isToday, dateNumbers[i], dayTasks);
		}

		// 如果完全没有任务，显示提示文字
		if (!hasAnyTasks) {
			// Drawn after the columns so it lies on top, centred horizontally at y = 270 px.
			drawEmptyHint(context, canvas, paint);
		}

		views.setImageViewBitmap(viewId, bitmap);
	}

	/**
	 * 绘制背景（圆角矩形）
	 */
	private static void drawBackground(Context context, Canvas canvas, Paint paint) {
		// Resetting clears state left on the shared Paint. The caller draws this first so every
		// later step paints over it.
		paint.reset();
		paint.setAntiAlias(true);

		int bgColor = context.getResources().getColor(R.color.color_FFFFFF_121212);
		paint.setColor(bgColor);

		// 偏移到中心点
		canvas.translate(widthPx / 2, heightPx / 2);

		// 绘制圆角矩形 - 从中心向四周扩展
		float radius = designToPx(24);
		canvas.drawRoundRect(-widthPx / 2, -heightPx / 2, widthPx / 2, heightPx / 2, radius, radius, paint);

		// 恢复坐标系
		canvas.translate(-widthPx / 2, -heightPx / 2);
	}

	/**
	 * 绘制一天的列（星期文字 + 日期数字 + 任务条）
	 */
	private static void drawDayColumn(Context context, Canvas canvas, Paint paint, String weekDay, int centerX, int startY, boolean isToday, int dateNum, List<DailyTask> tasks) {
		// 1. 绘制星期文字（如"一"）- 居中显示
		float currentY = drawDayLabel(context, canvas, paint, weekDay, centerX, startY);
		// Leaves a 6 px gap between the label and the date slot.
		currentY += designToPx(2);

		// 2. 绘制日期数字（如"4"）- 今天的有圆形背景，其他透明
		float[] dateResult = drawDayNumber(context, canvas, paint, isToday, dateNum, centerX, currentY);
		currentY = dateResult[0];
		float dateCenterY = dateResult[1];

		// 3. 绘制任务条（对齐日期数字的中心线）
		drawTaskBars(context, canvas, paint, tasks, centerX, dateCenterY, currentY);
	}

	/**
	 * 绘制日期数字，返回 [newY, 日期中心Y]
	 */
	private static float[] drawDayNumber(Context context, Canvas canvas, Paint paint, boolean isToday, int dateNum, int centerX, float currentY) {
		float circleSize = designToPx(20);
		float textSize = designToPx(13);
		float circleRadius = circleSize / 2;

		// 天的中心 Y = currentY + 圆的半径
		float dayCenterY = currentY + circleRadius;

		paint.setTextSize(textSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Subtracting the mean of ascent (negative) and descent puts the glyphs' vertical middle
		// on dayCenterY; the empty hint and the bar text are centred the same way.
		float textBaselineY = dayCenterY - (fm.ascent + fm.descent) / 2;

		if (isToday) {
			// 今天：有圆形背景
			paint.setStyle(Paint.Style.FILL);
			int bgColorId = context.getResources().getColor(R.color.color_FFFF8B44_FFE27836);
			paint.setColor(bgColorId);
			canvas.drawCircle(centerX, dayCenterY, circleRadius, paint);

			// 日期文字变白色
			paint.setColor(context.getResources().getColor(R.color.color_FFFFFFFF_FFF8FAFB));
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(textSize);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(textSize);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText(String.valueOf(dateNum), centerX, textBaselineY, paint);
		} else {
			// 其他天：无圆形，只有数字文字（深色）
			paint.setColor(context.getResources().getColor(R.color.color_E500171D_CCF8FAFB));
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(textSize);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText(String.valueOf(dateNum), centerX, textBaselineY, paint);
		}

		// Returns the bottom of the 60 px date slot, from which the bars are offset, together with
		// the slot's centre.
		return new float[]{currentY + circleSize, dayCenterY};
	}

	/**
	 * 绘制无任务时的提示文字
	 */
	private static void drawEmptyHint(Context context, Canvas canvas, Paint paint) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setTextSize(designToPx(14));
		paint.setTextAlign(Paint.Align.CENTER);

		// 使用深色文字表示无任务状态
		int hintColor = context.getResources().getColor(R.color.color_9900171D_80F8FAFB);
		paint.setColor(hintColor);

		// 水平居中，文字中心对齐到固定高度
		float centerX = widthPx / 2.0f;
		float centerY = designToPx(90);
		Paint.FontMetrics fm = paint.getFontMetrics();
		float baselineY = centerY - (fm.ascent + fm.descent) / 2;

		canvas.drawText("本周无任务安排", centerX, baselineY, paint);
	}

	/**
	 * 绘制任务条
	 * 对齐日期数字的中心线，条的上边在日期圈的下方 designToPx(6) 处
	 */
	private static void drawTaskBars(Context context, Canvas canvas, Paint paint, List<DailyTask> tasks, int centerX, float dateCenterY, float dateBottomY) {
		// At most four bars per day; further tasks are not drawn, and an empty list draws nothing.
		int maxTasks = Math.min(tasks.size(), MAX_TASKS_PER_COLUMN);

		if (maxTasks <= 0) {
			return;
		}

		// 条的垂直布局：在日期圈下方，作为一个整体
		float barAreaTopGap = designToPx(6); // 与日期圈底部的间距

		// 计算每列可用宽度（与周任务标签行对齐）
		int paddingHorizontal = designToPx(CARD_PADDING);
		int columnGap = designToPx(DAY_COLUMN_GAP);
		int totalWidth = widthPx - paddingHorizontal * 2 - columnGap * 6;
		// Computed the same way as in drawWeekTasks, so each bar is exactly one column (132 px)
		// wide.
		float columnWidth = totalWidth / 7;

		// 根据任务文字的字体高度计算条的高度
		int textSize = designToPx(12);
		paint.setTextSize(textSize);
		Paint.FontMetrics fm = paint.getFontMetrics();

		// 条的高度 = 文字高度 + 上下各 designToPx(2) 的内边距
		int barPadding = designToPx(2);
		// A bar is the full font line height of 36 px text plus 6 px above and below. Bars stack
		// with 12 px gaps, starting 18 px below the date slot.
		float barHeight = (fm.bottom - fm.top) + barPadding * 2;

		// 条的宽度 = 每列宽度
		float barWidth = columnWidth;

		// 条之间的间隙
		float barGap = designToPx(4);
		float cornerRadius = designToPx(5);

		// 所有条作为一个整体的垂直范围
		float barAreaTop = dateBottomY + barAreaTopGap;

		for (int i = 0; i < maxTasks; i++) {
			DailyTask task = tasks.get(i);

			// 计算每个条的位置（从上到下依次排列）
			float barTop = barAreaTop + i * (barHeight + barGap);
			float barBottom = barTop + barHeight;

			// 条对齐列中心
			float barLeft = centerX - barWidth / 2;
			float barRight = centerX + barWidth / 2;

			// 根据科目设置背景颜色和文字颜色（低透明）
			int bgColor;
			int textColor;

			// Each listed subject id picks a background with alpha 0x26 (38) and an opaque text
			// colour; unknown ids fall back to the same pair as the last case.
			switch(task.subject.id) {
				case "ksxwl":
					bgColor = 0x26FF8A00;
					textColor = 0xFFB97435;
					break;
				case "bbohes":
					bgColor = 0x263D9529;
					textColor = 0xFF599350;
					break;
				case "swcvz":
					bgColor = 0x260085E8;
					textColor = 0xFF4280D0;
					break;
				case "zkvse":
					bgColor = 0x26FF1818;
					textColor = 0xFFBB5050;
					break;
				case "tmyjl":
					bgColor = 0x262E1CFF;
					textColor = 0xFF7B57C7;
					break;
				default:
					bgColor = 0x262E1CFF; // 默认
					textColor = 0xFF7B57C7;
					break;
			}

			// 已完成：降低透明度
			if (task.isFinished()) {
				// Keeps the RGB and sets alpha to 30% of the usual value: background 38 × 0.3 =
				// 11.4 rounds to 11, and text 255 × 0.3 = 76.5 rounds to 77.
				bgColor = (bgColor & 0x00FFFFFF) | (Math.round(38 * 0.3f) << 24);
				textColor = (textColor & 0x00FFFFFF) | (Math.round(255 * 0.3f) << 24);
			}

			// 绘制背景条
			paint.setColor(bgColor);
			paint.setStyle(Paint.Style.FILL);
			RectF taskRect = new RectF(barLeft, barTop, barRight, barBottom);
			canvas.drawRoundRect(taskRect, cornerRadius, cornerRadius, paint);

			// 绘制文字（截断到3字，按3字宽度水平居中）
			String name = task.name != null ? task.name : "";
			String displayText;
			if (name.length() <= 3) {
				displayText = name;
			} else {
				// Names longer than three characters are cut to their first three, with no
				// ellipsis.
				displayText = name.substring(0, 3);
			}

			paint.setColor(textColor);
			paint.setTextSize(textSize);

			// 文字居中：按补齐到3字后的宽度计算
			String textForMeasure = displayText;
			if (textForMeasure.length() < 3) {
				while (textForMeasure.length() < 3) {
					// Measuring the name padded with full-width spaces gives every bar the same
					// text start x. A two-character name therefore starts where a three-character
					// one would, instead of being centred on its own width.
					textForMeasure += "　"; // 全角空格，与中文占位宽度匹配
				}
			}
			float textWidth = paint.measureText(textForMeasure);
			float textStartX = centerX - textWidth / 2;

			// 已完成的任务：添加删除线
			if (task.isFinished()) {
				paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				// The flag has to be cleared explicitly because the Paint carries over from the
				// previous bar in this loop.
				paint.setFlags(paint.getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			}

			// LEFT alignment is needed because textStartX is already the left edge, and
			// drawDayNumber left the Paint centre-aligned.
			paint.setTextAlign(Paint.Align.LEFT);
			float textCenterY = (barTop + barBottom) / 2;
			float textBaselineY = textCenterY - (fm.ascent + fm.descent) / 2;
			canvas.drawText(displayText, textStartX, textBaselineY, paint);
		}
	}

	/**
	 * 绘制星期文字（"一"、"二"等）
	 * 返回绘制后的底部 Y 坐标
	 */
	private static float drawDayLabel(Context context, Canvas canvas, Paint paint, String weekDayText, int centerX, int topY) {
		paint.reset();
		paint.setAntiAlias(true);

		int textSize = designToPx(12);
		paint.setTextSize(textSize);

		// 设置深色
		int textColor = context.getResources().getColor(R.color.color_E500171D_CCF8FAFB);
		paint.setColor(textColor);
		paint.setTextAlign(Paint.Align.CENTER);

		// 计算 baseline
		Paint.FontMetrics fm = paint.getFontMetrics();
		// This equals topY - (top + bottom)/2, which centres the line box on topY. The value
		// returned below simplifies to topY - fm.top.
		float baseline = topY + (fm.bottom - fm.top) / 2 - fm.bottom;

		canvas.drawText(weekDayText, centerX, baseline, paint);

		// 返回底部 Y 坐标
		return baseline + (fm.bottom - fm.top) / 2;
	}

	/**
	 * 将设计稿尺寸按固定 3 倍转换为像素
	 */
	private static int designToPx(int designPx) {
		float scale = 3.0f;
		// Uses a fixed factor of 3 whatever the device density; every input is whole, so results
		// are exact multiples of 3.
		return (int) (designPx * scale);
	}
}
