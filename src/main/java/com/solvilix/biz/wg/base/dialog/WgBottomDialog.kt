/*
 * Builds and shows a Material bottom-sheet dialog whose title, body and button rows come from a
 * fluent builder. Callers chain BottomDialogBuilder setters, and build() passes the builder to the
 * private constructor. The constructor picks the content view type from isCancelable, inflates it,
 * installs it as the dialog's content and runs applyConfig. applyConfig forces the sheet fully
 * expanded, fills in the title and body, and uses the control mode to choose which button group
 * setupNormalButtons or setupDangerButtons fills. The config is read only during construction, so
 * builder changes made after build() do not reach that dialog.
 */
package com.solvilix.biz.wg.base.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.ColorInt
import app.bottomsheet.view.BottomSheetPresenter
import app.bottomsheet.view.BottomSheetView
import app.bottomsheet.view.PadBottomSheetView
import app.res.ResourceStyles
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.Function1 as ResultCallback

/**
 * 从底部弹出的对话框
 * 使用 [BottomDialogBuilder] 构造对话框
 */
class WgBottomDialog private constructor(
    context: Context,
    private val config: BottomDialogBuilder
): BottomSheetDialog(context, ResourceStyles.WgBottomSheetDialog) {

    /**
     * Typed as BottomSheetView, so the rest of the class makes the same calls whichever
     * implementation the isCancelable flag selected.
     */
    private val content : BottomSheetView = if (config.isCancelable) PadBottomSheetView(context) else BottomSheetPresenter(context)

    init {
        // Must run before setContentView reads content.getView() and before applyConfig writes into the
        // content.
        content.inflate2()
        setContentView(content.getView())
        applyConfig()
    }

    /**
     * Both danger buttons are hidden first, and a button is shown only if at least one of its
     * fields is set. For example, setPositiveButton(null, null) leaves the positive button hidden,
     * while setPositiveButton("OK", null) shows it with no click listener.
     */
    private fun setupDangerButtons() {
        content.hideDangerOpoButton()
        content.hideDangerSubButton()
        // 设置主要按钮
        if (config.positiveText != null || config.positiveListener != null) {
            content.showDangerOpoButton(config.positiveText, config.positiveListener)
        }
        // 设置辅助按钮
        if (config.negativeText != null || config.negativeTextColor != null || config.negativeBgColor != null || config.negativeListener != null) {
            content.showDangerSubButton(config.negativeText, config.negativeTextColor, config.negativeBgColor, config.negativeListener)
        }
    }

    private fun applyConfig() {
        // 关键：强制对话框直接进入展开状态，禁用"半屏"
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // 进一步确保没有peek（半屏）状态的干扰
        behavior.peekHeight = 0
        // With skipCollapsed set, hiding the sheet from the expanded state skips the collapsed
        // stop, so the dialog moves only between fully expanded and hidden.
        behavior.skipCollapsed = true

        // 背景色处理
        config.backgroundColor?.let { color ->
            content.getView().setBackgroundColor(color)
        }

        // 标题工作
        config.title?.let {
            // A null title is written as an empty string rather than skipped, so the title view
            // always receives a value.
            content.setTitle(it)
        } ?: content.setTitle("")

        // 内容布局工作
        val contentView = config.customView
        val contentText = config.message
        // customView takes precedence: with both setMessage("a") and setCustomView(v), only v is
        // shown and the message is dropped; with neither set, the text area gets an empty string.
        if (contentView != null) {
            // 使用指定的自定义化布局
            content.setCustomContent(contentView)
        } else {
            // 使用默认文字布局
            if (contentText != null) {
                content.setContentText(contentText)
            } else {
                content.setContentText("")
            }
        }

        // 设置对话框消失的回调监听
        config.dismissListener?.let {
            setOnDismissListener(it)
        }

        // 设置底部按钮
        when (config.mode) {
            ControlMode.NORMAL -> {
                content.showNormalControls()
                setupNormalButtons()
            }
            // Danger mode reads only the positive and negative fields, and the action, extra and
            // cancel fields are ignored; NORMAL mode does the reverse.
            ControlMode.DANGER -> {
                content.showDangerControls()
                setupDangerButtons()
            }
            // Reached when neither setNormalMode nor setDangerMode was called, because mode
            // defaults to NONE; any button fields set on the builder are then ignored.
            ControlMode.NONE -> {
                content.hideControls()
            }
        }
    }

    /**
     * Follows the same pattern as setupDangerButtons across three buttons: all are hidden, then
     * each is shown when any of its fields is non-null. For example, setActionButton(iconRes =
     * someIcon) alone shows the main button with null text and colors, and the sub and micro
     * buttons stay hidden.
     */
    private fun setupNormalButtons() {
        content.hideNormalMainButton()
        content.hideNormalSubButton()
        content.hideNormalMicroButton()
        // 设置主要按钮
        if (config.actionText != null || config.actionTextColor != null
            || config.actionBgColor != null || config.actionIconRes != null
            || config.actionIconColor != null || config.actionListener != null) {
            content.showNormalMainButton(config.actionText, config.actionTextColor, config.actionBgColor, config.actionIconRes, config.actionIconColor, config.actionListener)
        }
        // 设置额外按钮
        if (config.extraText != null || config.extraTextColor != null || config.extraBgColor != null || config.extraListener != null) {
            content.showNormalSubButton(config.extraText, config.extraTextColor, config.extraBgColor, config.extraListener)
        }
        // 设置取消按钮
        if (config.cancelText != null || config.cancelListener != null) {
            content.showNormalMicroButton(config.cancelText, config.cancelListener)
        }
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        // Ties dragging to cancelability, so a non-cancelable dialog cannot be dragged down by the
        // user.
        behavior.isDraggable = cancelable
    }

    /**
     * 对话框显示模式
     */
    enum class ControlMode {
        /** 普通模式：显示主要按钮、辅助按钮、微量按钮 **/
        NORMAL,
        /** 危险模式：显示主要按钮、辅助按钮 **/
        DANGER,
        /** 不显示操作按钮 */
        NONE
    }

    @Suppress("UNUSED")
    class BottomDialogBuilder(private val context: Context) {
        internal var isCancelable: Boolean = false          // 为 true 时使用 PadBottomSheetView 作为内容视图
        internal var title: CharSequence? = null
        internal var message: CharSequence? = null          // 内容
        internal var customView: View? = null               // 自定义内容布局（如果指定了，将会替换默认内容布局，同时忽略 message）
        internal var mode: ControlMode = ControlMode.NONE   // 显示模式
        internal var dismissListener: DialogInterface.OnDismissListener? = null
        internal var backgroundColor: Int? = null           // 背景色
        // 主要按钮
        internal var positiveText: String? = null
        internal var positiveListener: View.OnClickListener? = null
        // 辅助按钮
        internal var negativeText: String? = null
        internal var negativeTextColor: Int? = null
        internal var negativeBgColor: Int? = null
        internal var negativeListener: View.OnClickListener? = null
        // 主要按钮
        internal var actionText: String? = null
        internal var actionTextColor: Int? = null
        internal var actionBgColor: Int? = null
        internal var actionIconRes: Int? = null
        internal var actionIconColor: Int? = null
        internal var actionListener: View.OnClickListener? = null
        // 辅助按钮
        internal var extraText: String? = null
        internal var extraTextColor: Int? = null
        internal var extraBgColor: Int? = null
        internal var extraListener: View.OnClickListener? = null
        // 取消按钮
        internal var cancelText: String? = null
        internal var cancelListener: View.OnClickListener? = null

        /**
         * 自定义辅助按钮
         * @param text 按钮文本
         * @param textColor 文本颜色
         * @param bgColor 按钮背景色
         * @param listener 点击事件监听
         */
        fun setNegativeButton(text: String? = null, textColor: Int? = null, bgColor: Int? = null, listener: View.OnClickListener? = null): BottomDialogBuilder {
            // Replaces all four negative-button fields together, so a second call that passes only
            // text resets the earlier colors and listener to null.
            this.negativeText = text
            this.negativeTextColor = textColor
            this.negativeBgColor = bgColor
            this.negativeListener = listener
            return this
        }

        /**
         * 自定义主要按钮
         *
         * @param text 按钮文本
         * @param textColor 文本颜色
         * @param bgColor 按钮背景色
         * @param iconRes 图标
         * @param iconColor 图标颜色
         * @param listener 点击事件监听
         */
        fun setActionButton(
            text: String? = null,
            textColor: Int? = null,
            bgColor: Int? = null,
            iconRes: Int? = null,
            iconColor: Int? = null,
            listener: View.OnClickListener? = null
        ): BottomDialogBuilder {
            // As with setNegativeButton, every action field is overwritten, and any argument left
            // out is set back to null.
            this.actionText = text
            this.actionTextColor = textColor
            this.actionBgColor = bgColor
            this.actionIconRes = iconRes
            this.actionIconColor = iconColor
            this.actionListener = listener
            return this
        }

        /**
         * 设置背景色
         */
        fun setBackgroundColor(@ColorInt color: Int): BottomDialogBuilder {
            this.backgroundColor = color
            return this
        }

        /**
         * 设置内容文字
         * 如果指定了[customView]，该选项将无效
         */
        fun setMessage(content: CharSequence): BottomDialogBuilder {
            this.message = content
            return this
        }

        /**
         * 设置内容视图
         */
        fun setCustomView(customView: View): BottomDialogBuilder {
            this.customView = customView
            return this
        }

        /**
         * 设置标题
         */
        fun setTitle(title: CharSequence): BottomDialogBuilder {
            this.title = title
            return this
        }

        /**
         * 设置消失的回调监听
         */
        fun setDismissListener(listener: ResultCallback<DialogInterface, Unit>): BottomDialogBuilder {
            // Wraps the Kotlin function in the listener interface through a method reference, so
            // on dismiss the stored listener calls it with the DialogInterface.
            this.dismissListener = DialogInterface.OnDismissListener(listener::invoke)
            return this
        }

        /**
         * 设置为 true 时使用 [PadBottomSheetView] 作为内容视图
         */
        fun setCancelable(cancelable: Boolean): BottomDialogBuilder {
            // Read only when choosing the content view type; it never calls the dialog's
            // setCancelable override, so it does not change draggability.
            this.isCancelable = cancelable
            return this
        }

        /**
         * 设置对话框为普通模式（显示三按钮布局）
         */
        fun setNormalMode(): BottomDialogBuilder {
            this.mode = ControlMode.NORMAL
            return this
        }

        /**
         * 设置对话框为危险模式（显示二按钮布局）
         */
        fun setDangerMode(): BottomDialogBuilder {
            this.mode = ControlMode.DANGER
            return this
        }

        /**
         * 设置危险模式下主要按钮的文字和监听
         */
        fun setPositiveButton(text: String?, listener: View.OnClickListener?): BottomDialogBuilder {
            this.positiveText = text
            this.positiveListener = listener
            return this
        }

        /**
         * 设置普通模式下取消按钮的文字和监听
         */
        fun setCancelButton(text: String?, listener: View.OnClickListener?): BottomDialogBuilder {
            this.cancelText = text
            this.cancelListener = listener
            return this
        }

        /**
         * 构建对话框
         */
        fun build() = WgBottomDialog(context, this)

        /**
         * 显示对话框
         */
        fun showDialog() = build().apply { show() }
    }
}
