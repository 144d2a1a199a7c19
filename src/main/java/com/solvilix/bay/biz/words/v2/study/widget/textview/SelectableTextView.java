/*
 * Text view whose text is split into Segment ranges, so that a tap on a segment selects it,
 * highlights it and reports its word to a listener. One of the set*Content methods must run first:
 * each fills content and segments and picks one of three modes, plain, synonym or spannable, which
 * setSelectedEffect and resetSelection follow when drawing or clearing the highlight. A touch maps
 * to a character offset through the layout, then to a segment by binary search, and a selection
 * needs down and up on the same segment.
 */
package com.solvilix.bay.biz.words.v2.study.widget.textview;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import markdown.MarkdownRenderer;
import ui.span.RoundedHighlightSpan;
import words.widget.res.WordsWidgetColors;

public class SelectableTextView extends AppCompatTextView {

    /**
     * One span object reused for every selection; setting it again moves it to the new range
     * instead of adding a second highlight.
     */
    private CharacterStyle selectedStyle;
    private OnTextItemSelectedListener listener;
    /**
     * Source text the highlight is rebuilt from in plain and synonym mode; in spannable mode it is
     * the rendered text, so segment offsets match what is shown.
     */
    private CharSequence content;
    /**
     * Must be set by a set*Content method before touches arrive, and must be ordered by start
     * without overlap for findSegmentAt's binary search.
     */
    private List<Segment> segments;
    private Segment pressedSegment;
    private Segment selectedSegment;
    /**
     * selectable gates all touch handling; the two mode flags below are set together by each
     * content setter so that at most one is true.
     */
    private boolean selectable = true;
    private boolean synonymMode;
    private boolean spannableMode;

    public SelectableTextView(Context context) {
        super(context);
        initView();
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The search runs over this.content, not over all, so callers pass content's own text to keep
     * offsets aligned. Starting at minus the separator length makes the first search begin at 0;
     * each later one starts just past the last match. With "a  |  b  |  c", matches at 1 and 7
     * grey ranges 1 to 6 and 7 to 12, and the search from 12 ends the loop.
     */
    private SpannableStringBuilder highlightAll(String split, String all) {
        SpannableStringBuilder builder = new SpannableStringBuilder(all);
        int start = -split.length();
        while (start != -1) {
            start = this.content.toString().indexOf(split, split.length() + start);
            if (start != -1) {
                builder.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666)),
                        start, split.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Applies the selection span first, then greys every separator with the same search as
     * highlightAll, and shows the result as a spannable buffer.
     */
    private void highlightSelection(String split, SpannableString sp, Segment segment) {
        sp.setSpan(selectedStyle, segment.start, segment.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = -split.length();
        while (start != -1) {
            start = sp.toString().indexOf(split, split.length() + start);
            if (start != -1) {
                sp.setSpan(new ForegroundColorSpan(getResources()
                                .getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666)), start, split.length() + start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(sp, BufferType.SPANNABLE);
    }

    private void resetContent() {
        this.content = "";

    }

    // Binary search over the ordered segments; null when the offset hits none.
    private Segment findSegmentAt(int index) {
        int left = 0;
        int right = this.segments.size() - 1;
        while (left <= right) {
            int mid = (right - left) / 2 + left;
            Segment segment = this.segments.get(mid);
            if (index < segment.start) {
                right = mid - 1;
                continue;
            }
            // The end is inclusive, so an offset equal to segment.end still hits it; if one
            // segment ends where the next starts, that offset returns whichever one the probe
            // reaches first.
            if (index <= segment.end) {
                return segment;
            }
            left = mid + 1;
        }
        return null;
    }

    /**
     * Touch coordinates are shifted by the padding into layout coordinates; a touch outside the
     * text box, or before a layout exists, gives -1.
     */
    private int offsetAt(float x, float y) {
        Layout layout = this.getLayout();
        if (layout != null) {

            if (x >= getPaddingLeft() && x <= layout.getWidth() + getPaddingLeft()
                    && y >= getPaddingTop() && y <= layout.getHeight() + getPaddingTop()) {
                int line = layout.getLineForVertical((int) y - getPaddingTop());
                return layout.getOffsetForHorizontal(line, x - getPaddingLeft());
            }
        }
        return -1;
    }

    private void initView() {
        setSelectedStyle(new RoundedHighlightSpan());
        enableSelection();
    }

    /**
     * Reselecting the current segment returns early so the listener is not fired twice; the field
     * is set before setSelectedEffect because that method only draws the segment equal to
     * selectedSegment.
     */
    private void selectSegment(Segment segment) {
        if (segment == this.selectedSegment) {
            return;
        }
        this.selectedSegment = segment;
        this.setSelectedEffect(segment);
        if (this.listener != null) {
            this.listener.onItemSelected(segment.word);
        }
    }

    /**
     * Removes every span of the selected style's class, not only the shared instance.
     */
    private void removeSelectedSpans(Spannable spannable) {
        CharacterStyle characterStyle = this.selectedStyle;
        if (characterStyle == null) {
            return;
        }
        Object[] spans = spannable.getSpans(0, spannable.length(), characterStyle.getClass());
        for (Object span : spans) {
            spannable.removeSpan(span);
        }
    }

    private void setSelectedEffect(Segment segment) {
        if (this.selectedStyle == null) {
            return;
        }
        if (segment == null || segment != this.selectedSegment) {
            return;
        }
        // Spannable mode edits the rendered text in place so markdown styling survives; the other
        // modes rebuild from content, which drops any earlier selection span.
        if (this.spannableMode) {
            CharSequence currentText = getText();
            Spannable spannable;
            boolean keepSpannable = currentText instanceof Spannable;
            if (keepSpannable) {
                spannable = (Spannable) currentText;
                removeSelectedSpans(spannable);
            } else {
                spannable = new SpannableStringBuilder(currentText == null ? "" : currentText);
            }
            int textLength = spannable.length();
            // Clamps the range to the shown text: with length 10, a segment from 8 to 14 becomes 8
            // to 10, and one from 12 to 15 becomes 10 to 10, so no span is set.
            int start = Math.max(0, Math.min(segment.start, textLength));
            int end = Math.max(start, Math.min(segment.end, textLength));
            if (start < end) {
                spannable.setSpan(this.selectedStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // An in-place span change only needs a redraw; a new builder has to be set as the
            // text.
            if (keepSpannable) {
                invalidate();
            } else {
                setText(spannable, BufferType.SPANNABLE);
            }
        } else if (this.synonymMode) {
            SpannableString spannableString = new SpannableString(this.content);
            highlightSelection("  |  ", spannableString, segment);
        } else {
            SpannableString ssb = new SpannableString(this.content);
            ssb.setSpan(this.selectedStyle, segment.start, segment.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(ssb, BufferType.SPANNABLE);
        }
    }

    public void disableSelection() {
        this.selectable = false;
    }

    /**
     * Spannable mode only strips selection spans and keeps the rendered text; the other path
     * re-sets content, which also drops the separator grey that synonym mode added, until
     * showSynonymHighlight runs.
     */
    public void resetSelection() {
        if (this.spannableMode) {
            CharSequence currentText = getText();
            if (currentText instanceof Spannable) {
                removeSelectedSpans((Spannable) currentText);
                invalidate();
            }
            this.selectedSegment = null;
        } else {
            super.setText(this.content);
            this.selectedSegment = null;
        }
    }

    public void showSynonymHighlight() {
        super.setText(highlightAll("  |  ", this.content.toString()));
        this.selectedSegment = null;
    }

    public void enableSelection() {
        this.selectable = true;
    }

    /**
     * While selectable this always returns true and never calls super, so the view's own click
     * handling does not run.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.selectable) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pressedSegment = this.findSegmentAt(this.offsetAt(x, y));
                break;
            case MotionEvent.ACTION_UP:
                Segment segment = this.findSegmentAt(this.offsetAt(x, y));
                // Compared by identity: only an up landing on the very segment found at down
                // selects it, and both outcomes clear the pressed segment.
                if (this.pressedSegment == segment && segment != null) {
                    this.selectSegment(segment);
                    this.pressedSegment = null;
                } else {
                    this.pressedSegment = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.pressedSegment = null;
                break;
        }
        return true;
    }

    public void setContent(SegmentedText segmentedText) {
        this.synonymMode = false;
        this.spannableMode = false;
        this.resetContent();
        this.content = segmentedText.getText();
        this.segments = segmentedText.getSegments();
        super.setText(this.content);
    }

    /**
     * The renderer writes into this view, and content is then read back from the shown text so the
     * word segments are built on the same offsets as the rendered spans.
     */
    public void setRichContent(MarkdownRenderer markdownRenderer, String markdownContent) {
        this.synonymMode = false;
        this.spannableMode = true;
        this.resetContent();
        this.selectedSegment = null;
        markdownRenderer.render(this, markdownContent == null ? "" : markdownContent);
        CharSequence renderedTextCs = getText();
        this.content = renderedTextCs == null ? "" : renderedTextCs;
        SegmentedText segmentedText = new SegmentedText.Builder()
                .appendWords(this.content)
                .build();
        this.segments = segmentedText.getSegments();
    }

    /**
     * Differs from setSelectableContent only in using append instead of appendWords; touch
     * selection itself stays enabled.
     */
    public void setNotSelectableContent(CharSequence text) {
        SegmentedText segmentedText = new SegmentedText.Builder()
                .append(text)
                .build();
        this.setContent(segmentedText);
    }

    public void setOnTextItemSelectedListener(OnTextItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectableContent(CharSequence text) {
        SegmentedText seg = new SegmentedText.Builder()
                .appendWords(text)
                .build();
        this.setContent(seg);
    }

    /**
     * With null, no highlight is drawn and removeSelectedSpans does nothing, but a tap still
     * reaches the listener.
     */
    public void setSelectedStyle(CharacterStyle span) {
        this.selectedStyle = span;
    }

    /**
     * Uses the same separator as highlightSelection, so the greyed separators stay the same after
     * a selection.
     */
    public void setSynonymContent(SegmentedText segmentedText) {
        this.synonymMode = true;
        this.spannableMode = false;
        this.resetContent();
        this.content = segmentedText.getText();
        this.segments = segmentedText.getSegments();
        super.setText(highlightAll("  |  ", this.content.toString()));
    }

    public interface OnTextItemSelectedListener {

        void onItemSelected(String selectedText);
    }
}
