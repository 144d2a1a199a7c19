/*
 * Shows text in which single words can be tapped to select one, which highlights the word and
 * reports it to a listener. Setting content clears the old state and splits the text into word
 * ranges with inclusive ends, either at letter boundaries or by caller-supplied ranges that may
 * span spaces. When selection is enabled the view handles touches itself, and a word counts as
 * tapped only if press and release land on the same word. Selecting rebuilds the text from the
 * stored content with one HighlightSpan over the word; clearSelection shows the plain content
 * again.
 */
package com.solvilix.bay.biz.words.v2.study.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import app.prinemex.ColorIds;
import app.prinemex.StyleableResources;

public class WordSelectionView extends AppCompatTextView {

    public interface WordSelectedListener {
        void onWordSelected(WordSelectionView view, String word);
    }

    /**
     * 单词片段
     */
    private static class WordRange {
        final String word;
        final int start;
        final int end;

        WordRange(String word, int start, int end) {
            this.word = word;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Draws a rounded box in the given colour, padded 4 px beyond the text's ascent, descent and
     * both sides, and then draws the text in white on top. getSize reports only the plain text
     * width, so line layout is unchanged.
     */
    public class HighlightSpan extends ReplacementSpan {

        private final int color;

        public HighlightSpan(int color) {
            this.color = color;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            return (int) paint.measureText(text, start, end);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Paint p = new Paint();
            p.setColor(color);
            int strokeTop = (int) (y + paint.ascent() - 4);
            int strokeBottom = (int) (y + paint.descent() + 4);
            RectF rectF = new RectF(x - 4, strokeTop, x + (int) paint.measureText(text, start, end) + 4, strokeBottom);
            canvas.drawRoundRect(rectF, 8, 8, p);
            final String temp = text.subSequence(start, end).toString();
            paint.setColor(Color.WHITE);
            canvas.drawText(temp, x, y, paint);
        }
    }

    /**
     * Holds the text that word offsets refer to, and is the source for every highlighted copy and
     * for clearSelection.
     */
    private CharSequence content = "";
    private boolean wordSelectable = false;
    private final List<WordRange> words = new ArrayList<>();
    private WordRange pressedWord;
    /**
     * Holds the word that is now highlighted; setSelectedEffect skips a word that is already this
     * one.
     */
    private WordRange selectedWord;
    private int selectedBgColor;
    private WordSelectedListener wordSelectedListener;

    public WordSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default comes from the colour resource and is overridden by the selectedBgColor
        // attribute when it is set; the TypedArray is recycled in finally even if reading fails.
        selectedBgColor = getResources().getColor(ColorIds.biz_ws_selection_background_color);
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, StyleableResources.biz_ws_WordSelectionView);
            selectedBgColor = array.getColor(StyleableResources.biz_ws_WordSelectionView_biz_ws_selectedBgColor, selectedBgColor);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    /**
     * Ranges are offsets into content with exclusive ends. The field is assigned before splitting
     * because the split reads this.content.
     */
    public void setContentWithRanges(CharSequence content, List<Pair<Integer, Integer>> ranges) {
        reset();
        setText(content);
        this.content = content;
        splitWordsByRanges(ranges);
    }

    public void setContent(CharSequence content) {
        reset();
        setText(content);
        this.content = content;
        splitWords();
    }

    public void reset() {
        this.content = "";
        words.clear();
        pressedWord = null;
        selectedWord = null;
    }

    public void setWordSelectable(boolean selectable) {
        this.wordSelectable = selectable;
    }

    public void setOnWordSelectedListener(WordSelectedListener listener) {
        this.wordSelectedListener = listener;
    }

    public void clearSelection() {
        setText(this.content);
        this.selectedWord = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!wordSelectable) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int offset = getOffsetAt(x, y);
                pressedWord = findWordAt(offset);
                break;
            }

            case MotionEvent.ACTION_UP: {
                int offset = getOffsetAt(x, y);
                WordRange word = findWordAt(offset);
                // This compares WordRange instances, so press and release must hit the same word;
                // releasing on another word or on blank space selects nothing.
                if (pressedWord == word && word != null) {
                    selectWord(word);
                }
                pressedWord = null;
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                pressedWord = null;
                break;
        }
        return true;
    }

    private void splitWords() {
        // The trailing space closes a word that ends the text. Words are runs of ASCII letters
        // only, so digits and apostrophes split them: "Hi you" gives "Hi" [0,1] and "you" [3,5],
        // and "don't" gives "don" and "t".
        String paddedText = content.toString() + " ";
        int start = -1;
        int end = -1;
        for (int i = 0; i < paddedText.length(); ++i) {
            char ch = paddedText.charAt(i);
            if (start == -1 && isLetter(ch)) {
                start = i;
            }
            if (start != -1 && (!isLetter(ch) || ch == '\'')) {
                end = i;
            }
            if (start != -1 && end != -1 && end >= start) {
                String tmpWord = paddedText.substring(start, end);
                WordRange wr = new WordRange(normalizeWord(tmpWord), start, end - 1);
                this.words.add(wr);
                start = -1;
                end = -1;
            }
        }
    }

    private void splitWordsByRanges(List<Pair<Integer, Integer>> ranges) {
        String paddedText = content.toString() + " ";
        int start = -1;
        int end = -1;
        for (int i = 0; i < paddedText.length(); ++i) {
            char ch = paddedText.charAt(i);
            if (start == -1 && isLetter(ch)) {
                start = i;
            }
            Pair<Integer, Integer> range = null;
            for (Pair<Integer, Integer> r: ranges) {
                if (start == r.getFirst()) {
                    range = r;
                    break;
                }
            }
            // A range is used only when its first offset equals the start of the current letter
            // run. Setting i to end - 1 lets the loop continue at the range end, and an exclusive
            // range end e is stored as the inclusive end e - 1.
            if (range != null) {
                end = range.getSecond();
                i = end - 1;
            } else if (start != -1 && (!isLetter(ch) || ch == '\'')) {
                end = i;
            }
            if (start != -1 && end != -1 && end >= start) {
                String tmpWord = paddedText.substring(start, end);
                WordRange wr = new WordRange(normalizeWord(tmpWord), start, end - 1);
                this.words.add(wr);
                start = -1;
                end = -1;
            }
        }
    }

    /**
     * Ends are inclusive and the first match in list order wins; offset -1 matches nothing,
     * because every start is at least 0.
     */
    private WordRange findWordAt(int offset) {
        for (WordRange word : words) {
            if (offset >= word.start && offset <= word.end) {
                return word;
            }
        }
        return null;
    }

    private int getOffsetAt(float x, float y) {
        x -= getTotalPaddingLeft();
        y -= getTotalPaddingTop();
        Layout layout = getLayout();
        // Returns -1 when there is no layout yet or when the point, once padding is removed, lies
        // outside the text area. Otherwise it returns the nearest character offset on the line at
        // that height.
        return (layout == null || x < 0 || x > layout.getWidth() || y < 0 || y > layout.getHeight()) ? -1 : layout.getOffsetForHorizontal(layout.getLineForVertical((int) y), x);
    }

    private boolean isLetter(char ch) {
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
    }

    private void selectWord(WordRange word) {
        // The highlight is applied before selectedWord is updated, because setSelectedEffect skips
        // the current selection. Tapping the selected word again keeps the same highlight but
        // still notifies the listener.
        setSelectedEffect(word);
        if (wordSelectedListener != null) {
            wordSelectedListener.onWordSelected(this, word.word);
        }
        selectedWord = word;
    }

    /**
     * Trims the word, then drops at most one leading character that is not a letter or digit and
     * at most one such trailing character, though a trailing hyphen is kept. For example, "(New
     * York!" becomes "New York"; null or whitespace-only input gives "".
     */
    private String normalizeWord(String word) {
        if (word == null || TextUtils.isEmpty(word.trim())) return "";
        word = word.trim();
        if (!isWordChar(word.charAt(0))) {
            word = word.substring(1);
        }
        if (!word.isEmpty()) {
            char ch = word.charAt(word.length() - 1);
            if (!isWordChar(ch) && ch != '-') {
                word = word.substring(0, word.length() - 1);
            }
        }
        return word;
    }

    private boolean isWordChar(char ch) {
        return isLetter(ch) || (ch >= '0' && ch <= '9');
    }

    private void setSelectedEffect(WordRange word) {
        if (word != null && word != selectedWord) {
            if (TextUtils.isEmpty(content.toString().trim())) {
                return;
            }
            // Each call starts from the plain content, so at most one word is highlighted. The
            // span ends at word.end + 1 because stored ends are inclusive.
            SpannableString highlighted = new SpannableString(content);
            ReplacementSpan span = new HighlightSpan(selectedBgColor);
            highlighted.setSpan(span, word.start, word.end + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(highlighted, BufferType.SPANNABLE);
        }
    }

}
