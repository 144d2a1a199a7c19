/*
 * Vertical list of answer choices backed by an AnswerAdapter that setup creates in every
 * constructor. Choices, the click listener and clickability are all forwarded to that adapter. An
 * item decoration adds a gap above every item except the first.
 */
package com.solvilix.bay.biz.words.speed.vocabsizetest.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.vocab.answer.AnswerAdapter;
import app.resources.DimenRes;

/**
 * 答案列表控件
 */
public class AnswerView extends RecyclerView {

    public interface ClickListener {
        void onAnswerClick(int position);
    }

    private AnswerAdapter adapter;

    public AnswerView(@NonNull Context context) {
        super(context);
        setup();
    }

    public AnswerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public AnswerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Each constructor runs this, so views inflated from XML and views created in code both have
     * the adapter before any setter uses it.
     */
    private void setup() {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        adapter = new AnswerAdapter(getContext());
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 gets no offset, so gaps appear only between items. Three items get
                // two gaps.
                if (parent.getChildLayoutPosition(view) != 0) {
                    // The cast drops any fractional pixels of the dimension.
                    outRect.top = (int) getContext().getResources().getDimension(DimenRes.margin5);
                }
            }
        });
    }

    public void setAnswerClickable(boolean clickable) {
        // The adapter enforces whether taps count.
        adapter.setClickEnabled(clickable);
    }

    public void setData(List<AnswerAdapter.Choice2> choices) {
        adapter.setChoices(choices);
    }

    public void setListener(final ClickListener listener) {
        adapter.setListener(listener);
    }
}
