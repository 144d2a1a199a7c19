/*
 * A fixed-length letter-entry view. setAnswer fixes how many characters may be typed, and each
 * typed character is drawn centred in its own cell above an underline, with a blinking bar at the
 * first empty cell. onMeasure finds the largest Latin letter size, shrinks the text until all
 * cells fit an exact width, then layoutCells builds the slot and underline arrays that onDraw
 * reads by position. A length filter caps input at the answer length, and a main-thread runnable
 * flips the cursor every cursorDuration milliseconds while the view is attached. setEnabled blocks
 * or allows typing by removing or restoring the key listener.
 */
package com.solvilix.bay.biz.words.v2.test.view.spelledittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.common.collect.ObjectArrays;

import java.util.ArrayList;
import java.util.List;

import com.solvilix.biz.common.utils.KeyboardUtils;
import logging.Logger;
import app.res.WgColorRes;
import app.resources.ColorRes2;
import app.resources.DimenRes;
import app.ui.WordsTestAttrs;

public class SpellEditText extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private String answer;
    /**
     * 输入框文字大小，会根据答案长度调整
     */
    private float textSize;
    private int textColor;

    private final TextPaint textPaint = new TextPaint();
    /**
     * 下划线画笔
     */
    private final Paint bottomLinePaint = new Paint();
    /**
     * 光标当前是否显示，Runnable 中取反
     */
    private boolean cursorOn;
    /**
     * 是否闪烁，默认为 true
     */
    private boolean blinkEnabled = true;
    /**
     * 光标画笔
     */
    private final Paint cursorPaint = new Paint();
    /**
     * 光标闪烁间隔
     */
    private int cursorDuration = 800;

    /**
     * The runnable reschedules itself even while blinking is off, so turning blinkEnabled back on
     * resumes the blink without a new post. The cursor simply stays in its last state in the
     * meantime.
     */
    private final Runnable cursorBlinkRunnable = new Runnable() {
        @Override
        public void run() {
            if (blinkEnabled) {
                cursorOn = !cursorOn;
                invalidate();
            }
            handler.postDelayed(this, cursorDuration);
        }
    };

    /**
     * 默认字体大小
     */
    private float defaultTextSize;
    /**
     * 默认字体颜色
     */
    private int defaultTextColor;
    /**
     * 默认底部线颜色
     */
    private int defaultBottomLineColor;
    /**
     * 默认光标颜色
     */
    private int defaultCursorColor;
    /**
     * 字母间距
     */
    private int margin;

    private int bottomLineColor;
    private int cursorColor;

    /**
     * 字母宽度
     */
    private int charWidth;
    /**
     * 字母高度
     */
    private int charHeight;
    private final ArrayIndexOutOfBoundsException lengthChangedError = new ArrayIndexOutOfBoundsException("Length has been changed when draw text");
    private final Rect textBounds = new Rect();

    /**
     * Both arrays are rebuilt on each measure pass with one entry per answer character, and onDraw
     * indexes them by typed position.
     */
    private CharSlot[] charSlots;
    private CellRect[] cellRects;

    /**
     * Saved in init so that setEnabled(true) can reinstall it after setEnabled(false) has set the
     * listener to null.
     */
    private KeyListener originalKeyListener;
    /**
     * These filters come before the length filter each time applyLengthFilter replaces the filter
     * set.
     */
    private final List<InputFilter> extraFilters = new ArrayList<>();

    public SpellEditText(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Centres the glyph's ink bounds within the cell, then shifts by minus bounds.left, because
     * drawText places the glyph origin and not its ink. Example: startX 100, charWidth 30, glyph
     * width 20 with left 2 gives 100 + 5 - 2 = 103.
     */
    private float computeCharX(CharSlot slot, char c) {
        textPaint.getTextBounds(String.valueOf(c), 0, 1, textBounds);
        int glyphWidth = textBounds.width();

        // 初始位置：起始 cell
        float baseX = slot.startX + (charWidth - glyphWidth) / 2f;

        // 补偿字符 bounding box 的 left 偏移
        float offsetLeft = -textBounds.left;

        return baseX + offsetLeft;
    }

    private void layoutCells() {
        charSlots = new CharSlot[getLength()];
        cellRects = new CellRect[getLength()];

        for (int i = 0; i < getLength(); i++) {
            int totalTextWidth = charWidth * getLength() + margin * (getLength() - 1);
            // Example: 3 letters, charWidth 30, margin 4 and width 200 with no padding give a
            // total of 98 and a startX of 51, so the cells start at 51, 85 and 119. A total wider
            // than the content area pushes startX left of the padding.
            int startX = getPaddingLeft() + (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - totalTextWidth) / 2;

            // 字符位置
            CharSlot slot = new CharSlot();
            slot.character = answer.charAt(i);
            slot.startX = startX + i * (charWidth + margin);
            slot.endX = slot.startX + charWidth;
            // The baseline sits charHeight pixels below the view's top, and top padding is not
            // added.
            slot.baselineY = charHeight;

            charSlots[i] = slot;


            // 底边下划线
            CellRect cellRect = new CellRect();
            cellRect.left = startX + i * (charWidth + margin);
            // Each underline is height1 pixels thick and sits flush with the bottom of the
            // measured height.
            cellRect.top = getMeasuredHeight() - getResources().getDimensionPixelSize(DimenRes.height1);
            cellRect.right = cellRect.left + charWidth;
            cellRect.bottom = getMeasuredHeight();


            cellRects[i] = cellRect;
        }
    }

    private void updateBottomLinePaint() {
        bottomLinePaint.setColor(bottomLineColor);
    }

    private void updateCursorPaint() {
        cursorPaint.setColor(cursorColor);
    }

    private void updatePaints() {
        updateTextPaint();
        updateBottomLinePaint();
        updateCursorPaint();
    }

    private void updateTextPaint() {
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
    }

    private void drawUnderlines(Canvas canvas) {
        for (CellRect underline : cellRects) {
            canvas.drawRect(underline.left, underline.top, underline.right, underline.bottom, bottomLinePaint);
        }
    }


    private final TextWatcher answerWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A change event with start, before and count all zero is ignored.
            if (start == 0 && before == 0 && count == 0) {
                return;
            }
            // A redraw is requested only while the typed length differs from the answer length.
            if (s.length() != getLength()) {
                invalidate();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 修改后触发，不用处理
        }
    };

    private void init(Context context, @Nullable AttributeSet attrs) {
        setFocusableInTouchMode(true);
        setCursorVisible(false);
        // 禁用长按
        setLongClickable(false);
        addTextChangedListener(answerWatcher);

        // This must run before anything disables the view. The setAnswer call below ends with
        // setEnabled(true), which reinstalls the listener saved here.
        originalKeyListener = getKeyListener();

        defaultTextSize = context.getResources().getDimensionPixelSize(DimenRes.textsize26);
        defaultTextColor = ContextCompat.getColor(context, ColorRes2.color_28bea0);
        defaultBottomLineColor = ContextCompat.getColor(context, WgColorRes.biz_wg_color_b0b4be);
        defaultCursorColor = ContextCompat.getColor(context, ColorRes2.color_28bea0);
        margin = context.getResources().getDimensionPixelSize(DimenRes.margin2);

        if (attrs != null) {
            // Each attribute falls back to the same resource value that was loaded just above, so
            // a missing attribute leaves the default unchanged.
            TypedArray a = context.obtainStyledAttributes(attrs, WordsTestAttrs.BizWordsTestSpellEditText, 0, 0);
            defaultTextSize = a.getDimension(WordsTestAttrs.BizWordsTestSpellEditText_defaultTextSize, context.getResources().getDimensionPixelSize(DimenRes.textsize26));
            defaultTextColor = a.getColor(WordsTestAttrs.BizWordsTestSpellEditText_defaultTextColor, ContextCompat.getColor(context, ColorRes2.color_28bea0));
            defaultBottomLineColor = a.getColor(WordsTestAttrs.BizWordsTestSpellEditText_defaultBottomLineColor, ContextCompat.getColor(context, WgColorRes.biz_wg_color_b0b4be));
            defaultCursorColor = a.getColor(WordsTestAttrs.BizWordsTestSpellEditText_defaultCursorColor, ContextCompat.getColor(context, ColorRes2.color_28bea0));
            cursorDuration = a.getInteger(WordsTestAttrs.BizWordsTestSpellEditText_cursorDuration, 800);
            a.recycle();
        }

        // The defaults are copied into the current values and paints before setAnswer, because
        // setAnswer resets them again and then requests a measure.
        resetToDefaults();
        updatePaints();

        // An empty answer gives a zero-length filter and zero cells until a real answer is set.
        setAnswer("");
        // Blinking starts right away. onAttachedToWindow removes this post and posts again, so
        // only one loop runs.
        handler.post(cursorBlinkRunnable);
    }

    private void measureCharSize() {


        int charWidth = 0;
        int charHeight = 0;
        Rect bounds = new Rect();


        // 遍历所有字母，获取最大宽高，一共 52 个大写小写字母
        for (int index = 0; index < 52; index++) {
            textPaint.getTextBounds("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", index, index + 1, bounds);
            charWidth = Math.max(charWidth, bounds.width());
            charHeight = Math.max(charHeight, bounds.height());
        }

        this.charWidth = charWidth;
        this.charHeight = charHeight;
    }

    private void applyLengthFilter() {
        // The whole filter set is replaced on each call, and the length filter always goes last.
        setFilters(ObjectArrays.concat(
                extraFilters.toArray(new InputFilter[0]),
                new InputFilter.LengthFilter(answer.length())
        ));
    }

    private void resetToDefaults() {
        textSize = defaultTextSize;
        textColor = defaultTextColor;
        bottomLineColor = defaultBottomLineColor;
        cursorColor = defaultCursorColor;
    }

    public String getAnswer() {
        return answer;
    }

    public int getBottomLineColor() {
        return bottomLineColor;
    }

    public int getCursorColor() {
        return cursorColor;
    }

    public int getCursorDuration() {
        return cursorDuration;
    }

    public int getDefaultBottomLineColor() {
        return defaultBottomLineColor;
    }

    public int getDefaultCursorColor() {
        return defaultCursorColor;
    }

    public int getDefaultTextColor() {
        return defaultTextColor;
    }

    public float getDefaultTextSize() {
        return defaultTextSize;
    }

    public int getLength() {
        return answer == null ? 0 : answer.length();
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pending runs are removed before posting, so repeated attaches cannot stack loops and
        // speed up the blink.
        handler.removeCallbacks(cursorBlinkRunnable);
        handler.post(cursorBlinkRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(cursorBlinkRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so TextView never draws its own text, and only the
        // underlines, letters and cursor below appear.
        drawUnderlines(canvas);
        String text = getText().toString();
        int count = 0;

        for (int i = 0; i < text.length(); i++) {
            count++;
            // If the text is longer than charSlots, for example before the remeasure after a
            // change of answer, the extra characters throw and are skipped with a log entry.
            try {
                canvas.drawText(text.substring(i, i + 1), computeCharX(charSlots[i], text.charAt(i)), charSlots[i].baselineY, textPaint);
            } catch (ArrayIndexOutOfBoundsException e) {
                // 绘制时长度发生了变化，只记录日志
                Logger.log("SpellEditText", "onDraw: " + e.getMessage());
            }
        }

        // count ends equal to the text length. Example: with a 5-letter answer and 2 letters
        // typed, the cursor is drawn at cellRects[2].left, but only during the on phase of the
        // blink and while the view has focus.
        if (count < getLength() && cursorOn && hasFocus()) {
            try {
                float cursorX = cellRects[count].left;
                // The bar runs from the font metrics bottom offset down to charHeight and is
                // width1 pixels wide.
                float cursorTop = textPaint.getFontMetrics().bottom;
                float cursorBottom = charHeight;
                canvas.drawRect(cursorX, cursorTop, cursorX + getResources().getDimensionPixelSize(DimenRes.width1), cursorBottom, cursorPaint);
            } catch (ArrayIndexOutOfBoundsException e) {
                // 绘制时长度发生了变化，只记录日志
                Logger.log("SpellEditText", "onDraw: " + e.getMessage());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Character size is remeasured at the current text size before any width is worked out.
        measureCharSize();
        int ww;
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        if (wMode == MeasureSpec.EXACTLY) {
            ww = wSize;
            // 限制大小
            int textTotalWidth = charWidth * getLength() + margin * (getLength() - 1);
            // The size drops 1px at a time, remeasuring after each step, until the cells fit or
            // the size reaches 1. The shrunk size stays in the textSize field, so later measures
            // start from it until setAnswer restores the default.
            while (textTotalWidth > ww - getPaddingLeft() - getPaddingRight() && textSize > 1F) {
                textSize -= 1F;
                textPaint.setTextSize(textSize);
                measureCharSize();
                textTotalWidth = charWidth * getLength() + margin * (getLength() - 1);
            }
        } else {
            // When the width is not exact, the cells' total width is used without padding, clamped
            // at 0 because an empty answer gives -margin.
            ww = Math.max(0, charWidth * getLength() + margin * (getLength() - 1));
        }

        int hh;
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        if (hMode == MeasureSpec.EXACTLY) {
            hh = hSize;
        } else {
            // A height4 gap is added below the tallest letter, leaving room for the underline.
            hh = charHeight + getContext().getResources().getDimensionPixelSize(DimenRes.height4);
        }

        setMeasuredDimension(ww, hh);

        // Cells are rebuilt after every measure because they depend on the measured size and on
        // any shrinking above.
        layoutCells();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            // The soft keyboard is requested on every touch while the view is enabled, before the
            // normal touch handling.
            KeyboardUtils.showSoftInput(this);
        }
        return super.onTouchEvent(event);
    }

    /**
     * The filter is set before the text is cleared, and clearing is silent so the watcher does not
     * fire. Resetting the defaults and paints undoes any earlier shrink, requestLayout rebuilds
     * the cells, and setEnabled(true) restores typing.
     */
    public void setAnswer(@NonNull String answer) {
        this.answer = answer;
        applyLengthFilter();
        setTextSilent("");
        resetToDefaults();
        updatePaints();
        requestLayout();
        invalidate();
        setEnabled(true);
    }

    public void setBottomLineColor(int bottomLineColor) {
        this.bottomLineColor = bottomLineColor;
        updateBottomLinePaint();
        invalidate();
    }

    public void setCursorColor(int cursorColor) {
        this.cursorColor = cursorColor;
        updateCursorPaint();
        invalidate();
    }

    public void setCursorDuration(int cursorDuration) {
        // The new interval takes effect from the next scheduled blink, because the runnable reads
        // this field on each run.
        this.cursorDuration = cursorDuration;
    }

    public void setDefaultBottomLineColor(int defaultBottomLineColor) {
        // The default setters change only the stored defaults, which reach the view at the next
        // setAnswer, through resetToDefaults.
        this.defaultBottomLineColor = defaultBottomLineColor;
    }

    public void setDefaultCursorColor(int defaultCursorColor) {
        this.defaultCursorColor = defaultCursorColor;
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }

    public void setDefaultTextSize(float defaultTextSize) {
        this.defaultTextSize = defaultTextSize;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setKeyListener(originalKeyListener);
        } else {
            // Without a key listener, key input no longer edits the text, while touch still raises
            // the keyboard only when the view is enabled.
            setKeyListener(null);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The requested buffer type is ignored and the text is always stored as EDITABLE, so that
        // getText can cast it.
        super.setText(text, BufferType.EDITABLE);
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTextPaint();
        invalidate();
    }

    public void setTextSilent(CharSequence text) {
        // The watcher is detached around the call, so text set from code triggers no invalidate
        // from it.
        removeTextChangedListener(answerWatcher);
        setText(text);
        addTextChangedListener(answerWatcher);
    }

    @Override
    public Editable getText() {
        CharSequence text = super.getText();
        if (text == null) {
            return null;
        } else if (text instanceof Editable) {
            return (Editable) super.getText();
        } else {
            // Text that is not Editable is stored again as an Editable buffer before it is
            // returned.
            super.setText(text, BufferType.EDITABLE);
            return (Editable) super.getText();
        }
    }

    public void setListener(AnswerListener answerListener) {
    }

    public SpellEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpellEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected boolean getDefaultEditable() {
        return true;
    }

    public interface AnswerListener {
    }

}
