/*
 * Builds a list row that places a word and its IPA in the middle and an optional right-hand view
 * after them. init inflates a fixed layout into this view, appends the right view named by the
 * rightView styled attribute to the words container, and records the original margins of the two
 * text views. On each draw pass dispatchDraw compares the text's measured width with the room left
 * beside the right view. It stacks word and IPA vertically when they do not fit and puts them back
 * side by side when they do.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.lexicon.resource.ContainerWordsItemStyleable;
import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

/**
 * 容器类列表项 (中间是word与ipa,右侧是任意的view)
 */
public class ContainerWordsItemView extends FrameLayout {

    /**
     * Inflated from the rightView attribute; stays null when the attribute is absent, and
     * dispatchDraw then counts its width as 0.
     */
    private View rightView;

    private WordAndIpaView wordAndIpaView;

    private TextView wordText;
    private TextView ipaText;
    private LinearLayout textContainer;
    private LinearLayout wordsContainer;

    /**
     * Margins from the inflated layout params, captured once in init. They feed the content-width
     * sum, and ipaLeftMargin restores the IPA margin after the vertical layout has zeroed it.
     */
    private int wordLeftMargin;
    private int wordRightMargin;
    private int ipaLeftMargin;
    private int ipaRightMargin;

    public ContainerWordsItemView(Context context) {
        super(context);
        init(context , null);
    }

    public ContainerWordsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context , attrs);
    }

    public ContainerWordsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context , attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_view_container_words_item, this, true);

        wordsContainer = findViewById(ViewIds.container_words);

        TypedArray ta = context.obtainStyledAttributes(attrs, ContainerWordsItemStyleable.ContainerWordsItemView);
        // -1 marks a missing attribute, so no right view is inflated.
        int rightViewLayoutId = ta.getResourceId(ContainerWordsItemStyleable.ContainerWordsItemView_rightView, -1);
        // The TypedArray is recycled as soon as the one value is read, as its contract requires.
        ta.recycle();

        if (rightViewLayoutId != -1) {
            // With no parent at inflation, the root's layout_ attributes are dropped, and addView
            // gives the view the container's default layout params.
            rightView = LayoutInflater.from(context).inflate(rightViewLayoutId, null, false);
            wordsContainer.addView(rightView);
        }

        // The text views are looked up inside wordAndIpaView, whose layout WordAndIpaView inflates
        // into itself.
        wordAndIpaView = findViewById(ViewIds.word_and_ipa_view);
        textContainer = wordAndIpaView.findViewById(ViewIds.container_texts);
        wordText = wordAndIpaView.findViewById(ViewIds.tv_word);
        ipaText = wordAndIpaView.findViewById(ViewIds.tv_ipa);

        // These casts need the text views' parents to hand out MarginLayoutParams; their parent is
        // the LinearLayout textContainer.
        wordLeftMargin = ((ViewGroup.MarginLayoutParams) wordText.getLayoutParams()).leftMargin;
        wordRightMargin = ((ViewGroup.MarginLayoutParams) wordText.getLayoutParams()).rightMargin;
        ipaLeftMargin = ((ViewGroup.MarginLayoutParams) ipaText.getLayoutParams()).leftMargin;
        ipaRightMargin = ((ViewGroup.MarginLayoutParams) ipaText.getLayoutParams()).rightMargin;
    }

    //等dispatchDraw获取宽度再来修改view 可能会有屏幕闪动的问题
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn before anything is measured, so the widths read below come from the
        // finished layout pass, and any change made here only shows on the next pass.
        super.dispatchDraw(canvas);

        // Example: a container 300 px wide with an 80 px right view leaves maxWidth 220.
        int maxWidth = wordsContainer.getWidth() - (rightView != null ? rightView.getWidth() : 0); //word & ipa 最大宽度
        //字的宽度 这样计算包含左右margin
        int contentWidth = (int) Math.ceil(
                        wordText.getPaint().measureText(wordText.getText().toString()) +
                        ipaText.getPaint().measureText(ipaText.getText().toString()) +
                                wordLeftMargin + wordRightMargin + ipaLeftMargin + ipaRightMargin);

        // This object is the IPA view's live layout params, so setting leftMargin on it changes
        // the view directly.
        ViewGroup.MarginLayoutParams ipaParams = (ViewGroup.MarginLayoutParams) ipaText.getLayoutParams();

        // Example: word 120 px, IPA 90 px and margins 4+0+8+0 sum to ceil(222) = 222 > 220, so the
        // row turns vertical. The orientation checks make each switch run once, so later draws
        // with the same result change nothing; setOrientation requests the new layout.
        if (contentWidth > maxWidth && textContainer.getOrientation() == LinearLayout.HORIZONTAL) { //大于最大宽度 word与ipa 得竖着显示
            wordAndIpaView.getLayoutParams().width = maxWidth;
            // When stacked vertically, the IPA line loses its left margin so it lines up under the
            // word.
            ipaParams.leftMargin = 0;
            textContainer.setOrientation(LinearLayout.VERTICAL);
        } else if (contentWidth <= maxWidth && textContainer.getOrientation() == LinearLayout.VERTICAL) {//小于等于最大宽度 word与ipa 得横着显示
            // The horizontal layout gets back the margin recorded in init.
            ipaParams.leftMargin = ipaLeftMargin;
            textContainer.setOrientation(LinearLayout.HORIZONTAL);
        }
    }
}
