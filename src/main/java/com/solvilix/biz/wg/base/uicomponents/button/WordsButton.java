/*
 * A text button whose look is set by three integer codes: style picks the color scheme, size picks
 * the text size, padding and a fixed height, and status adds disabled, highlighted or loading
 * behavior. initView reads the attributes and then applies size, style and status in that order,
 * because status can overwrite the colors the style just set. applyColors turns the current colors
 * into pressed and unpressed state lists for the background and the text. The loading status swaps
 * in a spinning drawable and placeholder text, while the text field keeps the real label so it can
 * be restored.
 */
package com.solvilix.biz.wg.base.uicomponents.button;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.display.DisplayUtils;
import res.MarginItemDecoration;
import app.res.WgColorRes;
import res.WgDimen;
import res.WgDrawable;
import shape.ShapeBuilder;

public class WordsButton extends AppCompatTextView {
    /**
     * 样式
     *  0: 填充型
     *  1: 半填+描边
     *  2: 描边型
     *  3: 文字+按压变色
     */
    private int style = 0;
    //样式提供的背景颜色
    @ColorInt
    private int backgroundColor;
    //样式提供的边框颜色
    @ColorInt
    private int borderColor;
    //样式提供的文字颜色
    @ColorInt
    private int textColor;
    //样式提供的边框线宽
    private int borderWidth;
    //形状整体圆角
    private float radius;
    /**
     * 尺寸
     *  0: 大
     *  1: 中
     *  2: 小
     */
    private int size = 0;
    /**
     * 状态
     *  0: 可用
     *  1: 禁用
     *  2: 探索
     *  3: loading
     */
    private int status = 0;
    // loading 状态时显示在drawableLeft 位置
    private RotateDrawable loadingDrawable;
    /**
     * Drives the loading drawable's level. It is kept so it can be cancelled on reset or detach
     * and restarted on reattach.
     */
    private ObjectAnimator loadingAnimator;
    //默认显示文字，切到 loading 状态后会改变 Text 显示
    private CharSequence text;
    //loading 状态显示的文字
    private String loadingText = "加载中";

    public WordsButton(Context context) {
        super(context);
        initView(null);
    }

    public WordsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public WordsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Blends 10% toward black for the pressed look, and alpha blends toward 255 as well. White
     * FFFFFFFF becomes FFE5E5E5, because each color channel is 255*0.9=229.5, truncated to 229.
     */
    private @ColorInt int darken(@ColorInt int color) {
        return ColorUtils.blendARGB(color, Color.BLACK, 0.1f);
    }

    /**
     * Attributes load first because the apply methods read the fields they set, and status comes
     * last so a highlighted or loading status wins over the style's colors.
     */
    private void initView(AttributeSet attrs) {
        loadAttributes(attrs);
        this.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(WgDimen.padding4));
        setGravity(Gravity.CENTER);
        setTypeface(this.getTypeface(), Typeface.BOLD);
        this.setFocusable(true);
        this.setClickable(true);
        applySize();
        applyStyle();
        applyStatus();
    }

    private void loadAttributes(AttributeSet attrs) {
        // XML codes are not range-checked here, unlike in the public setters, so an unknown code
        // simply matches no branch.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, MarginItemDecoration.WordsButton);
            style = array.getInteger(MarginItemDecoration.WordsButton_style, 0);
            size = array.getInteger(MarginItemDecoration.WordsButton_size, 0);
            status = array.getInteger(MarginItemDecoration.WordsButton_status, 0);
            radius = array.getDimension(MarginItemDecoration.WordsButton_radius, getContext().getResources().getDimension(WgDimen.width11));
            loadingText = array.getString(MarginItemDecoration.WordsButton_loadingText);
            // getString returns null for a missing attribute, so an absent or empty value falls
            // back to the default placeholder.
            if (TextUtils.isEmpty(loadingText)) loadingText = "加载中";
            array.recycle();
        } else {
            radius = getContext().getResources().getDimension(WgDimen.width11);
        }
    }

    /**
     * 填充背景 + 按压变色
     */
    private void applyColors() {
        // Two states, keyed on pressed and not pressed. The pressed shape darkens the border and
        // the fill and keeps the same width and radius.
        StateListDrawable drawable = new StateListDrawable();
        //可用状态
        drawable.addState(new int[]{-android.R.attr.state_pressed}, new ShapeBuilder()
                .setStrokeWidth(borderWidth)
                .setRadius(radius)
                .setStrokeColor(borderColor)
                .setFillColor(backgroundColor)
                .build());
        //按住颜色
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ShapeBuilder()
                .setStrokeWidth(borderWidth)
                .setRadius(radius)
                .setStrokeColor(darken(borderColor))
                .setFillColor(darken(backgroundColor))
                .build());
        setBackground(drawable);
        //文字
        int[][] states = new int[][] { new int[] {-android.R.attr.state_pressed}, new int[] {android.R.attr.state_pressed}};
        // The text color follows the same pressed split and darkens by the same 10%.
        setTextColor(new ColorStateList(states, new int[] { textColor, darken(textColor)}));
    }

    private void applySize() {
        // Layout is requested because onMeasure derives the exact height from size.
        requestLayout();
        if (size == 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(WgDimen.textsize16));
            setPadding(getContext().getResources().getDimensionPixelSize(WgDimen.padding8), 0, getContext().getResources().getDimensionPixelSize(WgDimen.padding8), 0);
        } else if (size == 1) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(WgDimen.textsize14));
            setPadding(getContext().getResources().getDimensionPixelSize(WgDimen.padding8), 0, getContext().getResources().getDimensionPixelSize(WgDimen.padding8), 0);
        } else if (size == 2) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(WgDimen.textsize12));
            setPadding(getContext().getResources().getDimensionPixelSize(WgDimen.padding4), 0, getContext().getResources().getDimensionPixelSize(WgDimen.padding4), 0);
        }
    }

    private void applyStatus() {
        // Each status change starts from the plain enabled state, undoing the opacity, disabled
        // flag, loading text and spinner left by the previous status.
        resetLoading();
        // Disabled keeps the style's colors and only halves the opacity and turns off input.
        if (status == 1) { // 禁用
            setAlpha(0.5f);
            setEnabled(false);
        } else if (status == 2) { // 探索
            // The highlighted status recolors styles 0 to 2 with the biz_wg_color_ff6230 resource;
            // style 3 keeps its colors.
            if (style == 0) {
                backgroundColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_ff6230);
                borderColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_ff6230);
                borderWidth = 0;
                textColor = Color.parseColor("#FFFFFF");
                applyColors();
            } else if (style == 1) {
                // Alpha 25 out of 255 gives a translucent fill of roughly 10% opacity.
                backgroundColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_ff6230), 25);
                borderColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_ff6230);
                borderWidth = DisplayUtils.dipToPxInt(1);
                textColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_ff6230);
                applyColors();
            } else if (style == 2) {
                backgroundColor = Color.TRANSPARENT;
                borderColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_ff6230);
                borderWidth = DisplayUtils.dipToPxInt(1);
                textColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_ff6230);
                applyColors();
            }
        } else if (status == 3) { // loading
            // super.setText bypasses the override at the bottom, so the text field still holds the
            // real label for resetLoading to restore.
            super.setText(loadingText, BufferType.NORMAL);
            // Style 3 gets no spinner drawable, so for it loading changes only the text, the
            // opacity and the enabled state.
            if (style == 0) {
                loadingDrawable = (RotateDrawable)getContext().getDrawable(WgDrawable.biz_wg_rotate_loading_white);
            } else if (style == 1 || style == 2) {
                loadingDrawable = (RotateDrawable)getContext().getDrawable(WgDrawable.biz_wg_rotate_loading_green);
            }
            if (loadingDrawable != null) {
                // Sweeps the RotateDrawable level across its full 0 to 10000 range once per
                // second, linearly and without end, which turns the icon through the rotation its
                // resource defines.
                loadingAnimator = ObjectAnimator.ofInt(loadingDrawable, "level", 0, 10000);
                loadingAnimator.setInterpolator(new LinearInterpolator());
                loadingAnimator.setDuration(1000);
                loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                setCompoundDrawablesWithIntrinsicBounds(loadingDrawable, null, null, null);
                loadingAnimator.start();
            }
            setAlpha(0.7f);
            setEnabled(false);
        }
    }

    private void applyStyle() {
        if (style == 0) { // 填充
            backgroundColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0);
            borderColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0);
            borderWidth = 0;
            textColor = Color.parseColor("#FFFFFF");
            applyColors();
        } else if (style == 1) {// 半填充+描边
            // The fill is white mixed with 10% of the main color and stays opaque, unlike the
            // translucent fill of the highlighted status.
            backgroundColor = ColorUtils.blendARGB(Color.WHITE, ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0), 0.1f);
            borderColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0);
            borderWidth = DisplayUtils.dipToPxInt(1);
            textColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0);
            applyColors();
        } else if (style == 2) { // 透明描边
            backgroundColor = Color.TRANSPARENT;
            borderColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0);
            borderWidth = DisplayUtils.dipToPxInt(1);
            textColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0);
            applyColors();
        } else if (style == 3) {// 文字+按压变色
            // Style 3 has no background shape, and only the text color reacts to pressing.
            setBackground(null);
            textColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0);
            //文字按压变色
            int[][] states = new int[][] { new int[] {-android.R.attr.state_pressed}, new int[] {android.R.attr.state_pressed}};
            setTextColor(new ColorStateList(states, new int[] { textColor, darken(textColor)}));
        }
    }

    /**
     * Each step still works when nothing is loading: null checks guard the drawable and the
     * animator, and the stored label is reapplied either way.
     */
    private void resetLoading() {
        setAlpha(1f);
        setEnabled(true);
        super.setText(text);
        if (loadingDrawable != null) setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        loadingDrawable = null;
        if (loadingAnimator != null) {
            if (loadingAnimator.isRunning()) loadingAnimator.cancel();
            loadingAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a spinner that onDetachedFromWindow cancelled; after cancel, isStarted is
        // false, so a reattached loading button spins again.
        if (loadingAnimator != null && !loadingAnimator.isStarted()) loadingAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (loadingAnimator != null) loadingAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to an exact value for each size, whatever the parent asks, while
        // the width measures normally. An unknown size code leaves h at 0.
        int h = 0;
        if (size == 0) {
            h = getContext().getResources().getDimensionPixelSize(WgDimen.height22);
        } else if (size == 1) {
            h = getContext().getResources().getDimensionPixelSize(WgDimen.height16);
        } else if (size == 2) {
            h = getContext().getResources().getDimensionPixelSize(WgDimen.height12);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Rebuilds the pressed and unpressed background from the colors currently held.
        applyColors();
    }

    public void setSize(int size) {
        // Unlike the XML attributes, the setters reject out-of-range codes with a
        // RuntimeException.
        if (size != 0 && size != 1 && size !=2) throw new RuntimeException("size attr error");
        this.size = size;
        applySize();
    }

    public void setStatus(int status) {
        if (status != 0 && status != 1 && status !=2 && status != 3) throw new RuntimeException("status attr error");
        this.status = status;
        // Style is reapplied first so that colors changed by an earlier highlighted status return
        // to the style's own before the new status is applied.
        applyStyle();
        applyStatus();
    }

    public void setStyle(int style) {
        if (style != 0 && style != 1 && style !=2 && style != 3) throw new RuntimeException("style attr error");
        this.style = style;
        // Reapplies size as well, then style and status in the same order as initView.
        applySize();
        applyStyle();
        applyStatus();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Records each label so resetLoading can restore it after loading. The field has no
        // initializer, so a label recorded while the superclass constructor applies XML text is
        // kept.
        this.text = text;
        super.setText(text, type);
    }
}
