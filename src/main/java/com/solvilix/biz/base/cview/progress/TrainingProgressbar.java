/*
 * Horizontal three-part bar for right, to-do and wrong counts. The constructor inflates a layout
 * and caches its segment, line and number views in fields, and the public setters then restyle
 * those cached views. Segment widths are LinearLayout weights, so each part takes a share of the
 * width in proportion to its count. Every setter relies on the lookups done in initViews.
 */
package com.solvilix.biz.base.cview.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvilix.biz.base.R;
import com.solvilix.biz.base.ktx.ViewExtensions;
import com.solvilix.lib.anr.mt.MethodTrace;

public class TrainingProgressbar extends FrameLayout {
	LinearLayout barRoot;
	View barRight;
	View barRightLine;
	TextView barRightNum;

	View barTodo;
	View barTodoLine;
	TextView barTodoNum;

	View barWrong;
	View barWrongLine;
	TextView barWrongNum;

    public TrainingProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodTrace.enter(10842);
        initViews(context, attrs, 0);
        MethodTrace.exit(10842);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyle) {
        MethodTrace.enter(10844);
        // Inflated with a null parent and then added as this FrameLayout's child, so the view gets
        // FrameLayout default layout params rather than any set on the layout root in XML.
        View view = LayoutInflater.from(context).inflate(
                R.layout.biz_tp_base_layout_double_side_progress, null);
        addView(view);

        // findViewById searches this view's own tree, which holds the inflated layout only after
        // addView, so these lookups must come after it.
        barRoot = (LinearLayout) findViewById(R.id.bar_view_root);
        barRight = findViewById(R.id.bar_right);
        barRightLine = findViewById(R.id.bar_right_line);
        barRightNum = (TextView) findViewById(R.id.bar_right_num);

        barTodo = findViewById(R.id.bar_todo);
        barTodoLine = findViewById(R.id.bar_todo_line);
        barTodoNum = (TextView) findViewById(R.id.bar_todo_num);

        barWrong = findViewById(R.id.bar_wrong);
        barWrongLine = findViewById(R.id.bar_wrong_line);
        barWrongNum = (TextView) findViewById(R.id.bar_wrong_num);
        MethodTrace.exit(10844);
    }

    /**
     * Passes the same height, with a width argument of 0, to all three line views.
     */
    public void setBarLineHeight(int lineHeight) {
        MethodTrace.enter(10845);
        ViewExtensions.setViewSize(barRightLine, 0, lineHeight);
        ViewExtensions.setViewSize(barTodoLine, 0, lineHeight);
        ViewExtensions.setViewSize(barWrongLine, 0, lineHeight);
        MethodTrace.exit(10845);
    }

    /**
     * The arguments run right, wrong, to-do, which is not the order setBarValues uses (right,
     * to-do, wrong).
     */
    public void setBarLineColors(int rightColor, int wrongColor, int todoColor) {
        MethodTrace.enter(10846);
        barRightLine.setBackgroundColor(rightColor);
        barWrongLine.setBackgroundColor(wrongColor);
        barTodoLine.setBackgroundColor(todoColor);
        MethodTrace.exit(10846);
    }

    public void setBgColor(int bgColor) {
        MethodTrace.enter(10847);
        barRoot.setBackgroundColor(bgColor);
        MethodTrace.exit(10847);
    }

	/**
	 * 设置三个值
	 */
	public void setBarValues(int rightCount, int todoCount, int wrongCount) {
        MethodTrace.enter(10848);
        // A zero width plus a weight makes the containing LinearLayout share out its width by
        // weight. For example, counts 3, 1 and 0 give the right segment three quarters, to-do one
        // quarter and wrong nothing.
        LinearLayout.LayoutParams rigthBarLP = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT, rightCount);
		barRight.setLayoutParams(rigthBarLP);

		LinearLayout.LayoutParams todoBarLP = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT, todoCount);
		barTodo.setLayoutParams(todoBarLP);

		LinearLayout.LayoutParams wrongBarLP = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT, wrongCount);
		barWrong.setLayoutParams(wrongBarLP);

		// A label is written only for a positive count; a zero or negative count leaves that
		// label's existing text unchanged.
		if (rightCount > 0) {
			barRightNum.setText(rightCount + "");
		}
		if (todoCount > 0) {
			barTodoNum.setText(todoCount + "");
		}
		if (wrongCount > 0) {
			barWrongNum.setText(wrongCount + "");
		}
        MethodTrace.exit(10848);
	}

}
