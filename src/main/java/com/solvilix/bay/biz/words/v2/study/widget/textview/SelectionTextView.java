/*
 * Text view that toggles between a selected look, with a colored background and its own text
 * color, and its normal look. A click always calls select, and a listener set through
 * setOnClickListener runs after it, so outside click handlers cannot skip selection. select
 * notifies the OnSelectListener with the text only when the state changes; deselect restores the
 * saved default color and does not notify.
 */
package com.solvilix.bay.biz.words.v2.study.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.res.WgColorRes;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SelectionTextView extends AppCompatTextView {

    private boolean selected;
    private int selectedBackgroundColor;
    private int selectedTextColor;
    private int defaultTextColor;

    private OnSelectListener onSelectListener;

    /**
     * Set in initView and wrapped by the override below, so selection runs on every click.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            select();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public SelectionTextView(Context context) {
        super(context);
        initView();
    }

    public SelectionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        this.selectedBackgroundColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0);
        this.selectedTextColor = Color.WHITE;
        // Read once at creation; later changes go through setTextColor, which keeps it current.
        this.defaultTextColor = getTextColors().getDefaultColor();
        // Calls super directly to register the plain listener and skip this class's wrapping
        // override.
        super.setOnClickListener(this.clickListener);
    }

    public void deselect() {
        if (!this.selected) {
            return;
        }
        this.selected = false;
        setBackgroundColor(Color.TRANSPARENT);
        super.setTextColor(this.defaultTextColor);
    }

    /**
     * Returns early when already selected, so the listener fires once per change from unselected
     * to selected.
     */
    public void select() {
        if (selected) {
            return;
        }
        this.selected = true;
        setBackgroundColor(this.selectedBackgroundColor);
        // super.setTextColor is used so the selected color is not saved as the default that
        // deselect restores.
        super.setTextColor(this.selectedTextColor);
        if (this.onSelectListener != null) {
            this.onSelectListener.onSelect(getText().toString());
        }
    }

    /**
     * Every listener passed here is wrapped with the selection click; passing null still keeps
     * selection on click.
     */
    @Override
    public void setOnClickListener(@Nullable final OnClickListener listener) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickListener.onClick(v);
                if (listener != null) {
                    listener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * Takes effect at once if already selected; otherwise it is used on the next select.
     */
    public void setSelectedBackgroundColor(@ColorInt int color) {
        this.selectedBackgroundColor = color;
        if (this.selected) {
            setBackgroundColor(color);
        }
    }

    public void setSelectedTextColor(@ColorInt int color) {
        this.selectedTextColor = color;
        if (selected) {
            super.setTextColor(color);
        }
    }

    /**
     * Also updates the default color restored by deselect; called while selected, it replaces the
     * shown selected color until the next select or deselect.
     */
    @Override
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
        this.defaultTextColor = color;
    }

    public interface OnSelectListener {

        void onSelect(String text);
    }
}
