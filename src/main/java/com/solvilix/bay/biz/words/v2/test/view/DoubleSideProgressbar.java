/*
 * Draws one horizontal bar split into right, to-do and wrong segments whose widths follow three
 * counts, with an optional count label on each. The segments are weighted children of a row.
 * setProgress either sets their weights directly or animates them from the counts remembered at
 * the last call. The animated path also restyles the to-do segment and the container height and
 * hides the labels, while the static path shows and fills the labels.
 */
package com.solvilix.bay.biz.words.v2.test.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.resources.DimenRes;
import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;
import app.ui.WordsTestResources;
import logging.Logger;

public class DoubleSideProgressbar extends FrameLayout {

  ViewGroup container;
  View rightBar;
  TextView rightNum;
  View todoBar;
  TextView todoNum;
  View wrongBar;
  TextView wrongNum;

  public DoubleSideProgressbar(Context context) {
    super(context);
    initView(context, null, 0);
  }

  /**
   * Start values for the next animation. They begin at zero, so the first animated call grows each
   * segment from nothing.
   */
  private int lastRightCount = 0;
  private int lastWrongCount = 0;
  private int lastTodoCount = 0;

  private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    addView(
        LayoutInflater
            .from(context)
            .inflate(WordsTestLayoutIds.biz_words_test_view_double_side_progress,
                null));
    container = findViewById(ViewIds.ll_double_side_progress);
    rightBar = findViewById(ViewIds.bar_right);
    rightNum = findViewById(ViewIds.bar_right_num);
    todoBar = findViewById(ViewIds.bar_todo);
    todoNum = findViewById(ViewIds.bar_todo_num);
    wrongBar = findViewById(ViewIds.bar_wrong);
    wrongNum = findViewById(ViewIds.bar_wrong_num);
  }

  /**
   * Called on each animation frame. It replaces the segment's layout params with zero width,
   * MATCH_PARENT height (-1) and the animated float as the weight, which makes the row split its
   * width again.
   */
  private void updateRightBar(ValueAnimator animation) {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1,
        Float.valueOf(
            (Float) animation.getAnimatedValue()
        )
    );
    rightBar.setLayoutParams(layoutParams);
  }

  private void updateTodoBar(ValueAnimator animation) {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1,
        Float.valueOf(
            (Float) animation.getAnimatedValue()
        )
    );
    todoBar.setLayoutParams(layoutParams);
  }

  private void updateWrongBar(ValueAnimator animation) {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1,
        Float.valueOf(
            (Float) animation.getAnimatedValue()
        ));
    wrongBar.setLayoutParams(layoutParams);
  }

  public void setProgress(
      int rightCount,
      int todoCount,
      int wrongCount,
      boolean showAnimation
  ) {
    Logger.log("DoubleSideProgressbar",
        "setProgress: rightCount:" + rightCount + ",todoCount:" + todoCount + ",wrongCount:"
            + wrongCount);
    if (showAnimation) {
      // All three animators run together for 100 ms. Example: going from right 2, to-do 8, wrong 0
      // to right 3, to-do 6, wrong 1 passes weights of 2.5, 7 and 0.5 at the midpoint, so the
      // widths move from 20/80/0 to 30/60/10 percent of the row.
      final ValueAnimator rightAnimator = ValueAnimator.ofFloat(lastRightCount, rightCount);
      rightAnimator.setDuration(100);
      rightAnimator.addUpdateListener(animation -> updateRightBar(animation));

      final ValueAnimator todoAnimator = ValueAnimator.ofFloat(lastTodoCount, todoCount);
      todoAnimator.setDuration(100);
      todoAnimator.addUpdateListener(animation -> updateTodoBar(animation));

      final ValueAnimator wrongAnimator = ValueAnimator.ofFloat(lastWrongCount, wrongCount);
      wrongAnimator.setDuration(100);
      wrongAnimator.addUpdateListener(animation -> updateWrongBar(animation));

      AnimatorSet set = new AnimatorSet();
      set.playTogether(rightAnimator, todoAnimator, wrongAnimator);
      set.start();
    } else {
      // Without animation the weights jump straight to the counts; a segment with count 0 gets
      // weight 0 and takes no width.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, rightCount);
      rightBar.setLayoutParams(layoutParams);
      layoutParams = new LinearLayout.LayoutParams(0, -1, wrongCount);
      wrongBar.setLayoutParams(layoutParams);
      layoutParams = new LinearLayout.LayoutParams(0, -1, todoCount);
      todoBar.setLayoutParams(layoutParams);
    }
    // Stored before the animation finishes, so a second animated call made during a run starts
    // from these targets, not from the weights on screen.
    lastRightCount = rightCount;
    lastTodoCount = todoCount;
    lastWrongCount = wrongCount;
    // Only the animated path sets the to-do color and the container height; the static path leaves
    // whatever was last set. Here all labels are hidden whatever the counts.
    if (showAnimation) {
      todoBar.setBackgroundColor(
          ContextCompat.getColor(getContext(),
              WordsTestResources.biz_words_test_color_f0f0f0_666666)
      );
      float height = getResources().getDimension(DimenRes.height1);
      LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) height);
      container.setLayoutParams(layoutParams);
      rightNum.setVisibility(GONE);
      todoNum.setVisibility(GONE);
      wrongNum.setVisibility(GONE);
    } else {
      rightNum.setVisibility(rightCount > 0 ? VISIBLE : GONE);
      todoNum.setVisibility(todoCount > 0 ? VISIBLE : GONE);
      wrongNum.setVisibility(wrongCount > 0 ? VISIBLE : GONE);
      // A zero count hides that label instead of updating its text and content description.
      if (rightCount > 0) {
        rightNum.setText("" + rightCount);
        rightNum.setContentDescription("正确" + rightCount + "个");
      }
      if (todoCount > 0) {
        todoNum.setText("" + todoCount);
        todoNum.setContentDescription("未学" + todoCount + "个");
      }
      if (wrongCount > 0) {
        wrongNum.setText("" + wrongCount);
        wrongNum.setContentDescription("错误" + wrongCount + "个");
      }
    }
  }

  public DoubleSideProgressbar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  public DoubleSideProgressbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, null, defStyleAttr);
  }
}
