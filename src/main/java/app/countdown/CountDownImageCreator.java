/*
 * Renders the exam countdown widget as a bitmap and hands it to RemoteViews. updateWidget parses
 * the exam date once into a whole-day difference and a same-year flag. It then passes both to a
 * fixed sequence of draw steps on one Canvas and one shared Paint: background, title, digit cards,
 * today's date, and the post-exam panel. Each step picks its case from the day count: special day
 * ranges get an image background and overlay colors, days 0 and -1 count as exam day, and later
 * days split on whether the exam fell in the current year. Every step resets the shared Paint
 * before drawing, since earlier steps leave colors, shadows, fonts or transfer modes on it.
 */
package app.countdown;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.solvilix.biz.common.utils.FontUtils;
import com.solvilix.kaoyan.R;
import com.solvilix.kaoyan.widget.TextImageRenderer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 倒计时小组件图片生成
 */

public class CountDownImageCreator {

    /**
     * Both sides are 158 units, which is 474 px through dp; every layout coordinate below uses the
     * same units.
     */
    private static final int width = dp(158);
    private static final int height = dp(158);

    /**
     * 得到距离examDate的天数，如果已经超过了examDate，将返回负数
     * 如果相同返回0
     * 如果正常返回正数
     *
     * @param examDate 考试日期
     */
    private static long getDaysUntil(String examDate) throws ParseException {
        // Parsing uses the default locale and time zone; a string not matching yyyy-MM-dd throws
        // ParseException up to updateWidget.
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(examDate);
        Date now = new Date();

        // Both calendars are cut to local midnight, so the result counts calendar days rather than
        // elapsed hours: an exam tomorrow gives 1 even at 23:59 today.
        Calendar examDay = Calendar.getInstance();
        examDay.setTime(date);
        examDay.set(Calendar.HOUR_OF_DAY, 0);
        examDay.set(Calendar.MINUTE, 0);
        examDay.set(Calendar.SECOND, 0);
        examDay.set(Calendar.MILLISECOND, 0);

        // Today gets the same truncation; the difference divided by DAY_IN_MILLIS becomes the
        // signed day count, so an exam three days ago gives -3.
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // 一天的毫秒数
        return (examDay.getTimeInMillis() - today.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Builds the whole widget image and sets it on viewId. On an unparsable examDate it logs the
     * error and returns without updating remoteViews.
     */
    public static void updateWidget(Context context, RemoteViews remoteViews, int viewId, String examDate, boolean hasMajor) {
        long daysUntilExam;
        boolean sameYear;
        try {
            // Both values are derived once here and passed to every draw step, so all layers agree
            // on the same day and year case.
            daysUntilExam = getDaysUntil(examDate);
            sameYear = isSameYear(examDate);
        } catch (ParseException e) {
            Log.e("CountDownImageCreator", "parse exam date error", e);
            return;
        }
        // A newly created ARGB_8888 bitmap starts fully transparent, which the SRC_IN clipping in
        // drawBackgroundImage relies on.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        // Order matters: the background must come first because later layers paint over it, and
        // the image background clips against what is already on the canvas.
        drawBackground(context, canvas, paint, daysUntilExam, sameYear);
        drawExamTitle(context, canvas, paint, daysUntilExam, sameYear);
        drawDayDigits(context, canvas, paint, daysUntilExam);
        drawDateText(context, canvas, paint, daysUntilExam, sameYear);
        drawMajorInfo(context, canvas, paint, daysUntilExam, sameYear, hasMajor);

        remoteViews.setImageViewBitmap(viewId, bitmap);
    }

    /**
     * Chooses between a range-specific image when getBackgroundResId matches, fixed images for
     * exam day and for past exams in the current year, and the drawn default otherwise. Example:
     * 150 days left matches no range and is not past, so the default is drawn; -5 days with an
     * exam in a previous year also falls to the default.
     */
    private static void drawBackground(Context context, Canvas canvas, Paint paint, long daysUntilExam, boolean sameYear) {
        // 1. 考试倒计时在特殊范围内
        int resId = getBackgroundResId(daysUntilExam);
        if (resId != 0) {
            drawBackgroundImage(context, canvas, paint, resId);
        } else {
            // Day -1 still counts as exam day, so this image stays for the day after the exam as
            // well.
            if (daysUntilExam <= 0 && daysUntilExam >= -1) {
                //考试日
                drawBackgroundImage(context, canvas, paint, R.drawable.image_countdown_widget_bg_5);
            } else if (daysUntilExam < -1) {
                if (sameYear){
                    drawBackgroundImage(context, canvas, paint, R.drawable.image_countdown_widget_bg_6);
                } else {
                    drawDefaultBackground(context, canvas, paint);
                }
            } else {
                drawDefaultBackground(context, canvas, paint);
            }
        }
    }

    /**
     * 背景图：图片
     */
    private static void drawBackgroundImage(Context context, Canvas canvas, Paint paint, int resId) {
        //使用白色背景圆角裁切
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        // Corner radius dp(22) = 66 px; this opaque shape becomes the mask for the next draw.
        canvas.drawRoundRect(0, 0, width, height, dp(22), dp(22), paint);
        //设置镂空
        paint.reset();
        paint.setAntiAlias(true);
        // SRC_IN keeps source pixels only where the destination is already opaque, so the image
        // takes the rounded outline and the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        Rect imageRect = new Rect(0, 0, width, height);
        // A null source rect scales the whole resource to fill the 474 × 474 px target, whatever
        // its own size.
        canvas.drawBitmap(bitmap, null, imageRect, paint);
        //去掉镂空
        paint.setXfermode(null);
    }

    /**
     * 背景图：默认
     * 不在特殊范围，非考试日
     */
    private static void drawDefaultBackground(Context context, Canvas canvas, Paint paint){
        //背景
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.color_FFF4E5_121212));
        // Translating to the center and back nets out to no shift, so the rect covers 0..width by
        // 0..height and later steps still draw from the top-left origin.
        canvas.translate(width / 2, height / 2);
        canvas.drawRoundRect(-width / 2, -height / 2, width / 2, height / 2, dp(22), dp(22),
                paint);
        canvas.translate(-width / 2, -height / 2);

        //两侧文字
        Bitmap leftText = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_countdown_widget_bg_text_left);
        // The left decoration spans x 0..141 px and y 78..294 px (dp 0..47 and 26..98); the right
        // one mirrors it against the right edge, starting at width - dp(53).
        Rect leftRect = new Rect(0, dp(26), dp(47), dp(98));
        canvas.drawBitmap(leftText, null, leftRect, paint);
        Bitmap rightText = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_countdown_widget_bg_text_right);
        Rect rightRect = new Rect(width - dp(53), dp(26), width, dp(98));
        canvas.drawBitmap(rightText, null, rightRect, paint);
    }

    /**
     * Draws today's date and a weekday line near the bottom, only on plain backgrounds: range
     * images skip it, and so do past exams from another year, where drawMajorInfo fills that area.
     */
    private static void drawDateText(Context context, Canvas canvas, Paint paint, long daysUntilExam, boolean sameYear) {
        if (hasBackgroundOverride(daysUntilExam)) {
            return;
        }
        if (daysUntilExam < 0 && !sameYear) {
            return;
        }
        // The default color applies to upcoming exams; exam day (0 or -1) and past exams in the
        // same year each replace it.
        int textColor = context.getResources().getColor(R.color.color_6600171D_72F8FAFB);
        if (daysUntilExam <= 0 && daysUntilExam >= -1) {
            textColor = Color.parseColor("");
        } else if (daysUntilExam < -1) {
            textColor = Color.parseColor("");
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(dp(12));
        paint.setTypeface(null);
        Date date = new Date();
        // The date shown is the current local date, not the exam date.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String weekStr = "";
        // Every value Calendar can return for DAY_OF_WEEK has a case, so weekStr is always
        // reassigned.
        switch(calendar.get(Calendar.DAY_OF_WEEK)){
            case Calendar.MONDAY:
                weekStr = "";
                break;
            case Calendar.TUESDAY:
                weekStr = "";
                break;
            case Calendar.WEDNESDAY:
                weekStr = "";
                break;
            case Calendar.THURSDAY:
                weekStr = "";
                break;
            case Calendar.FRIDAY:
                weekStr = "";
                break;
            case Calendar.SATURDAY:
                weekStr = "";
                break;
            case Calendar.SUNDAY:
                weekStr = "";
                break;
        }

        // Measured before the color is set; the size depends only on text size and typeface.
        PointF dateTextSize = TextImageRenderer.measureTextBox(dateStr, paint);
        paint.setColor(textColor);
        int startX = width;
        // Centered horizontally as (474 - textWidth) / 2, with the baseline one text height below
        // y = dp(120) = 360 px.
        canvas.drawText(dateStr, (startX - dateTextSize.x) / 2, dp(120) + dateTextSize.y, paint);
        PointF weekSize = TextImageRenderer.measureTextBox(weekStr, paint);
        // The weekday line sits below the date by its own height plus a dp(6) = 18 px gap.
        canvas.drawText(weekStr, (startX - weekSize.x) / 2, dp(120) + dateTextSize.y + weekSize.y + dp(6), paint);
    }

    /**
     * Draws one rounded card per digit of the day count, each split by a middle line with the
     * digit centered, then a small label after the last card.
     */
    private static void drawDayDigits(Context context, Canvas canvas, Paint paint, long daysUntilExam) {
        if (daysUntilExam <= 0) {
            // 考试日及之后不绘制数字
            return;
        }
        final int daysLength = String.valueOf(daysUntilExam).length();
        final String daysText = String.valueOf(daysUntilExam);
        int digitsColor = context.getResources().getColor(R.color.color_FFFFFFFF_FF242424);
        int textColor = context.getResources().getColor(R.color.color_6600171D_72F8FAFB);
        // On range images the cards turn translucent white and the label takes that range's
        // overlay color.
        if (hasBackgroundOverride(daysUntilExam)) {
            textColor = getOverlayColor(daysUntilExam);
            //半透明白色
            digitsColor = 0xCCFFFFFF;
        }

        // These defaults apply to counts of four or more digits; the switch enlarges the cards for
        // one to three digits.
        int cardWidth = dp(26);
        int cardHeight = dp(52);
        int cardPadding = dp(4);
        int cardTopMargin = dp(50);
        int textSize = dp(58);
        int radius = dp(4);
        switch (daysLength) {
            // Case 3 falls through to case 2, so two- and three-digit counts share 108 × 210 px
            // cards.
            case 3:
            case 2: {
                cardWidth = dp(36);
                cardHeight = dp(70);
                cardTopMargin = dp(38);
                textSize = dp(78);
                radius = dp(8);
            }
            break;
            case 1: {
                // A single digit gets one wider card of 192 px.
                cardWidth = dp(64);
                cardHeight = dp(70);
                cardTopMargin = dp(38);
                textSize = dp(78);
                radius = dp(8);
                break;
            }
        }

        // Example: 123 days gives 3 × 108 + 2 × 12 = 348 px of content, so startX = (474 - 348) /
        // 2 = 63 and the cards start at x 63, 183 and 303.
        final int contentWidth = cardWidth * daysLength + (daysLength - 1) * cardPadding;
        final int startX = (width - contentWidth) / 2;
        for (int i = 0; i < daysLength; i++) {
            // Reset on each card because the previous iteration leaves stroke style, typeface and
            // text size on the paint.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(digitsColor);
            RectF cardRect = new RectF(startX + (cardWidth + cardPadding) * i, cardTopMargin, startX + cardWidth + (cardWidth + cardPadding) * i, cardTopMargin + cardHeight);
            // The shadow is offset dp(4) = 12 px downward and cleared right after, so the divider
            // and the digit are drawn without it.
            paint.setShadowLayer(dp(4), 0f, dp(4), Color.parseColor(""));
            canvas.drawRoundRect(cardRect, radius, radius, paint);
            paint.clearShadowLayer();

            paint.setColor(Color.parseColor(""));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            // A 1-unit stroke across the vertical middle of the card.
            canvas.drawLine(cardRect.left, cardRect.top + cardRect.height() / 2, cardRect.right, cardRect.top + cardRect.height() / 2, paint);

            // Reset again to drop the STROKE style before drawing filled text.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTypeface(FontUtils.getTypeface(context, "BebasNeue-Regular.ttf"));
            paint.setTextSize(textSize);
            final String digits = String.valueOf(daysText.charAt(i));
            PointF digitsSize = TextImageRenderer.measureTextBox(digits, paint);
            // Centers the glyph box in the card: the baseline sits half the text height below the
            // card's vertical center.
            final float digitsX = cardRect.left + (cardWidth - digitsSize.x) / 2;
            final float digitsY = cardRect.top + (cardHeight + digitsSize.y) / 2;

            paint.setColor(Color.parseColor(""));
            canvas.drawText(digits, digitsX, digitsY, paint);
        }

        // After the loop the paint still holds the digit font; clearing the typeface gives the
        // label the default font.
        paint.setColor(textColor);
        paint.setTextSize(dp(10));
        paint.setTypeface(null);
        // The label starts dp(2) right of the last card, with its baseline dp(9) = 27 px above the
        // card bottom.
        canvas.drawText("", startX + contentWidth + dp(2), cardTopMargin + cardHeight - dp(9), paint);
    }

    /**
     * Draws only when the exam date has passed and lies in a previous calendar year, which
     * includes day -1 when the exam was on the last day of last year. Its card and button fill
     * most of the lower widget, which is why drawDateText skips the same case.
     */
    private static void drawMajorInfo(Context context, Canvas canvas, Paint paint, long daysUntilExam, boolean sameYear, boolean hasMajor){
        if (daysUntilExam >= 0) {
            return;
        }
        if (sameYear) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        // With a major, a centered prompt line sits above a 54-unit card; without one, a 60-unit
        // card starts higher at dp(40). Both variants use the same button rect.
        if (hasMajor){
            paint.setColor(context.getResources().getColor(R.color.color_E500171D_B2F8FAFB));
            paint.setTextSize(dp(12));
            final PointF panelTextSize = TextImageRenderer.measureTextBox("开始复试备考之旅吧～", paint);
            final float panelTextX = (width - panelTextSize.x) / 2;
            // Baseline one text height below dp(36) = 108 px.
            final float panelTextY = dp(36) + panelTextSize.y;
            canvas.drawText("开始复试备考之旅吧～", panelTextX, panelTextY, paint);

            paint.reset();
            paint.setAntiAlias(true);
            final Bitmap cardBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_countdown_widget_with_major);
            final Rect cardRect = new Rect(dp(9), dp(54), dp(149), dp(108));
            canvas.drawBitmap(cardBitmap, null, cardRect, paint);
            final Bitmap buttonBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_countdown_widget_button_with_major);
            final Rect buttonRect = new Rect(dp(8), dp(114), dp(150), dp(150));
            canvas.drawBitmap(buttonBitmap, null, buttonRect, paint);
        } else {
            final Bitmap cardBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_countdown_widget_no_major);
            final Rect cardRect = new Rect(dp(9), dp(40), dp(149), dp(100));
            canvas.drawBitmap(cardBitmap, null, cardRect, paint);
            final Bitmap buttonBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_countdown_widget_button_no_major);
            final Rect buttonRect = new Rect(dp(8), dp(114), dp(150), dp(150));
            canvas.drawBitmap(buttonBitmap, null, buttonRect, paint);
        }
    }

    /**
     * Draws the centered title with its baseline at dp(28) = 84 px, in every case. The text and
     * color follow the same day split as drawBackground.
     */
    private static void drawExamTitle(Context context, Canvas canvas, Paint paint, long daysUntilExam, boolean sameYear) {
        int titleTextColor = context.getResources().getColor(R.color.color_E500171D_CCF8FAFB);
        String titleText = "";
        //更换背景色时对文字颜色做下面处理
        if (daysUntilExam <= 0 && daysUntilExam >= -1) {
            titleTextColor = Color.parseColor("");
            titleText = "";
        } else if (daysUntilExam < -1){
            if (sameYear){
                titleTextColor = Color.parseColor("");
                titleText = "";
            } else {
                titleTextColor = Color.parseColor("");
                titleText = "";
            }
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(titleTextColor);
        paint.setTextSize(dp(14));
        final PointF panelTextSize = TextImageRenderer.measureTextBox(titleText, paint);
        final float panelTextX = (width - panelTextSize.x) / 2;
        final float panelTextY = dp(28);
        canvas.drawText(titleText, panelTextX, panelTextY, paint);
    }

    /**
     * Returns the range image, or 0 when the count falls between ranges (for example 150 or 250),
     * is above 365, or is 0 or below. The ranges do not overlap, so the order of checks does not
     * change the result.
     */
    private static int getBackgroundResId(long daysUntilExam) {
        int resId = 0;
        if (daysUntilExam >= 363 && daysUntilExam <= 365) {
            resId = R.drawable.image_countdown_widget_bg_d363_365;
        } else if (daysUntilExam >= 298 && daysUntilExam <= 300) {
            resId = R.drawable.image_countdown_widget_bg_d298_300;
        } else if (daysUntilExam >= 198 && daysUntilExam <= 200) {
            resId = R.drawable.image_countdown_widget_bg_d198_200;
        } else if (daysUntilExam >= 91 && daysUntilExam <= 100) {
            resId = R.drawable.image_countdown_widget_bg_d91_100;
        } else if (daysUntilExam >= 81 && daysUntilExam <= 90) {
            resId = R.drawable.image_countdown_widget_bg_d81_90;
        } else if (daysUntilExam >= 71 && daysUntilExam <= 80) {
            resId = R.drawable.image_countdown_widget_bg_d71_80;
        } else if (daysUntilExam >= 61 && daysUntilExam <= 70) {
            resId = R.drawable.image_countdown_widget_bg_d61_70;
        } else if (daysUntilExam >= 51 && daysUntilExam <= 60) {
            resId = R.drawable.image_countdown_widget_bg_d51_60;
        } else if (daysUntilExam >= 41 && daysUntilExam <= 50) {
            resId = R.drawable.image_countdown_widget_bg_d41_50;
        } else if (daysUntilExam >= 31 && daysUntilExam <= 40) {
            resId = R.drawable.image_countdown_widget_bg_d31_40;
        } else if (daysUntilExam >= 21 && daysUntilExam <= 30) {
            resId = R.drawable.image_countdown_widget_bg_d21_30;
        } else if (daysUntilExam >= 11 && daysUntilExam <= 20) {
            resId = R.drawable.image_countdown_widget_bg_d11_20;
        } else if (daysUntilExam >= 4 && daysUntilExam <= 10) {
            resId = R.drawable.image_countdown_widget_bg_d4_10;
        } else if (daysUntilExam >= 1 && daysUntilExam <= 3) {
            resId = R.drawable.image_countdown_widget_bg_d1_3;
        }
        return resId;
    }

    //倒计时文案叠加层颜色
    private static int getOverlayColor(long daysUntilExam) {
        // Holds an ARGB color rather than a resource id. Its ranges must stay identical to
        // getBackgroundResId, because drawDayDigits calls this only when that method matched; a
        // count outside every range returns 0, a fully transparent color.
        int resId = 0;
        if (daysUntilExam >= 363 && daysUntilExam <= 365) {
            resId = 0xCCF8FAFB;
        } else if (daysUntilExam >= 298 && daysUntilExam <= 300) {
            resId = 0xCCF8FAFB;
        } else if (daysUntilExam >= 198 && daysUntilExam <= 200) {
            resId = 0xCCF8FAFB;
        } else if (daysUntilExam >= 91 && daysUntilExam <= 100) {
            resId = 0xCCF8FAFB;
        } else if (daysUntilExam >= 81 && daysUntilExam <= 90) {
            resId = 0xCCF8FAFB;
        } else if (daysUntilExam >= 71 && daysUntilExam <= 80) {
            resId = 0x6600171D;
        } else if (daysUntilExam >= 61 && daysUntilExam <= 70) {
            resId = 0xCCF8FAFB;
        } else if (daysUntilExam >= 51 && daysUntilExam <= 60) {
            resId = 0x6600171D;
        } else if (daysUntilExam >= 41 && daysUntilExam <= 50) {
            resId = 0x6600171D;
        } else if (daysUntilExam >= 31 && daysUntilExam <= 40) {
            resId = 0x6600171D;
        } else if (daysUntilExam >= 21 && daysUntilExam <= 30) {
            resId = 0x6600171D;
        } else if (daysUntilExam >= 11 && daysUntilExam <= 20) {
            resId = 0xCCF8FAFB;
        } else if (daysUntilExam >= 4 && daysUntilExam <= 10) {
            resId = 0xCCF8FAFB;
        } else if (daysUntilExam >= 1 && daysUntilExam <= 3) {
            resId = 0x6600171D;
        }
        return resId;
    }

    /**
     * True exactly when a range image is drawn, which lets the text steps skip or recolor for it.
     */
    private static boolean hasBackgroundOverride(long daysUntilExam) {
        return getBackgroundResId(daysUntilExam) != 0;
    }

    /**
     * Compares only the exam's calendar year with the current one. It parses examDate again, so a
     * bad string throws just as it does in getDaysUntil.
     */
    private static boolean isSameYear(String examDate) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(examDate);
        Calendar examCalendar = Calendar.getInstance();
        Calendar todayCalendar = Calendar.getInstance();
        examCalendar.setTime(date);
        return examCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR);
    }

    /**
     * A fixed factor of 3 pixels per unit, independent of the device; dp(22) = 66.
     */
    private static int dp(int value) {
        return 3 * value;
    }

}
