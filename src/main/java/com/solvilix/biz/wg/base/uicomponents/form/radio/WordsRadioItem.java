/*
 * A text view that acts as one radio option. Its selected flag drives a left radio icon, the text
 * color and, in style 1, a rounded border whose stroke color follows the state. Every click
 * listener, including null, is wrapped so that a click first selects the item, then runs the given
 * listener, then reports the click to the analytics helper. When it becomes selected it calls the
 * package-level selectedListener, which a WordsRadioGroup sets so it can clear the other items.
 * Style and disabled state come from XML attributes, and a group can also push its own values in.
 */
package com.solvilix.biz.wg.base.uicomponents.form.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.display.DisplayUtils;
import app.res.WgColorRes;
import app.res.WgDimenRes;
import app.res.WgDrawableRes;
import app.res.WgStyleableRes;
import shape.ShapeBuilder;

/**
 * description : 支持2种样式 0没边框--文字左侧有radio（默认的style＝0），1有边框--选中和未选中时边框颜色不同。
 * <pre>
 * 1. 设置颜色 选中和非选中的
 * 2. 设置状态 可点击 不可以点击
 * 3. 提供点击事件，不侵入该点击事件
 * </pre>
 */
public class WordsRadioItem extends AppCompatTextView {

    /**
     * Own selection flag, returned by the overridden isSelected instead of the View's built-in
     * selected state.
     */
    private boolean selected;
    private boolean disabled;
    /**
     * Read by updateSelection: only style 1 gets a border that is rebuilt on each state change.
     */
    private int style = 0;

    @ColorInt
    private int selectedColor;
    @ColorInt
    private int unselectedColor;

    //默认监听选中状态
    //通知gruop点击
    WordsRadioItem.OnSelectedListener selectedListener;


    public WordsRadioItem(@NonNull Context context) {
        super(context);
        initAttributes(null);
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        // The spacing between icon and text and a fixed pixel text size are set on every
        // construction path before attributes are read.
        setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(WgDimenRes.padding2));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(WgDimenRes.textsize14));

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, WgStyleableRes.WordsRadioItem);
            selected = array.getBoolean(WgStyleableRes.WordsRadioItem_selected, false);
            disabled = array.getBoolean(WgStyleableRes.WordsRadioItem_disable, false);
            // Both colors fall back to the same color resource, so without these attributes the
            // text color does not change with selection.
            unselectedColor = array.getColor(WgStyleableRes.WordsRadioItem_unselectedTextColor, ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_333333));
            selectedColor = array.getColor(WgStyleableRes.WordsRadioItem_selectedTextColor, ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_333333));
            array.recycle();
            // setDisabled is only called for true, since the view starts enabled.
            if (disabled) {
                setDisabled(true);
            }
        } else {
            unselectedColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_333333);
            selectedColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_333333);
        }

        //应用初始选中状态
        updateSelection(selected);
    }

    /**
     * 禁用或者启用。
     *
     * @param disable
     */
    public void setDisabled(boolean disable) {
        // setEnabled(false) stops the view from performing clicks, so a disabled item cannot be
        // selected by tapping. The alpha only dims it, and updateSelection can still select it
        // from code.
        disabled = disable;
        setEnabled(!disabled);
        setAlpha(disabled ? 0.5f : 1f);
    }

    /**
     * 更新选中 选中颜色不同
     *
     * @param isSelected
     */
    public void updateSelection(boolean isSelected) {
        selected = isSelected;
        // The radio icon is set as the left compound drawable in every style.
        setCompoundDrawablesWithIntrinsicBounds(selected ? WgDrawableRes.biz_wg_icon_radio_selected :
                WgDrawableRes.biz_wg_icon_radio_not_selected, 0, 0, 0);

        // Style 1 rebuilds the border on every state change so its stroke color follows selection.
        // Other styles keep whatever background they have.
        if (style == 1) {
            setBackground(
                    new ShapeBuilder()
                            .setStrokeColor(ContextCompat.getColor(getContext(), isSelected ? WgColorRes.biz_wg_color_28bea0 : WgColorRes.biz_wg_color_cccccc))
                            .setStrokeWidth(DisplayUtils.dipToPxInt(1))
                            .setRadius(getContext().getResources().getDimension(WgDimenRes.width2))
                            .build()
            );
        }
        setTextColor(isSelected ? selectedColor : unselectedColor);

        // Only a change to selected notifies the listener; deselecting stays silent, which the
        // group relies on when it clears the others. During construction the listener is still
        // null, so an item marked selected in XML notifies no one.
        if (isSelected && null != selectedListener) {
            selectedListener.onSelected(this);
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener clickListener) {
        // A new wrapper replaces any earlier one, so only the most recently given listener runs.
        // Selection happens before that listener, so it already sees isSelected as true.
        super.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                updateSelection(true);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置样式
     *
     * @param style
     */
    public void setStyle(int style) {
        // Style 0 strips padding and background. Style 1 sets padding and a border, whose stroke
        // the updateSelection call below replaces with the color for the current state. Any other
        // value leaves both as they are.
        this.style = style;
        if (style == 0) {
            setPadding(0, 0, 0, 0);
            setBackground(null);
        } else if (style == 1) {
            //默认一个边框的样式
            final int hpadding = getContext().getResources().getDimensionPixelSize(WgDimenRes.padding8);
            final int vpadding = getContext().getResources().getDimensionPixelSize(WgDimenRes.padding3);
            setPadding(hpadding, vpadding, hpadding, vpadding);

            setBackground(
                    new ShapeBuilder()
                            .setStrokeColor(ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0))
                            .setStrokeWidth(DisplayUtils.dipToPxInt(1))
                            .setRadius(getContext().getResources().getDimension(WgDimenRes.width2))
                            .build()
            );
        }

        //重建
        updateSelection(selected);
    }


    //选择接口
    interface OnSelectedListener {
        /**
         * Called with the item that has just become selected.
         */
        void onSelected(View view);
    }


    public WordsRadioItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public WordsRadioItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }


}
