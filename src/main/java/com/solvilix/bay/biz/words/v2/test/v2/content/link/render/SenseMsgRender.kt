/*
 * Draws one sense option in the link-choose test list and reacts to taps on it. bindData styles
 * the card from the item's ItemState and installs a click handler. On a tap, the handler measures
 * the row's on-screen rectangle, passes it with the item to the item's clickCalkBack, then plays a
 * short vertical bounce. When the item is in MATCHED_ERROR and isShowErrorAnim is set, binding
 * plays a horizontal shake once and clears the flag. The animator field holds the running bounce
 * so that the next bounce or shake cancels it first.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.render

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import app.resources.ColorRes2
import app.ui.WordsTestResources
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestLinkSenseItemBinding
import com.solvilix.bay.biz.words.v2.test.v2.content.link.LinkChooseView
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import logging.Logger
import renderer.BaseRenderer
import renderer.BookItem
import words.widget.res.WordsWidgetColors

class SenseMsgRender(binding: BizWordsTestLinkSenseItemBinding) :
    BaseRenderer<BizWordsTestLinkSenseItemBinding, SenseMsgRender.SenseItemData>(binding) {

    /**
     * Item model for one sense row: word supplies the first sense shown, and clickCalkBack
     * receives this same item plus the row's screen position. itemState and isShowErrorAnim are
     * var, so they can be changed in place on the bound instance; bindData itself resets
     * isShowErrorAnim.
     */
    @BindRenderer(SenseMsgRender::class)
    data class SenseItemData(
        val word: VocabApi.VocabData,
        var itemState: LinkChooseView.ItemState,
        val clickCalkBack: (BookItem, LinkChooseView.PositionData) -> Unit,
        val isBlue: Boolean = false,
        var isShowErrorAnim: Boolean = false
    ) : BookItem()

    /**
     * The bounce set that is currently playing, or null once it has ended or been cancelled.
     */
    private var animator: AnimatorSet? = null

    /**
     * Moves the view 10px down over 100ms, then back to 0 over 100ms with a slight overshoot, so
     * the whole bounce takes 200ms; any earlier bounce is cancelled before this one starts.
     */
    private fun playBounceAnimation(view: View) {
        animator?.cancel()

        val first = ObjectAnimator.ofFloat(view, "translationY", 0.0f, 10f).apply {
            duration = 100
        }

        val second = ObjectAnimator.ofFloat(view, "translationY", 10f, 0.0f).apply {
            duration = 100
            interpolator = OvershootInterpolator(1.2f)
        }

        animator = AnimatorSet().apply {
            playSequentially(first, second)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Clearing the reference on end or cancel means a later cancel() call has no
                // finished set left to act on.
                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    animator = null
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        animator?.start()
    }

    /**
     * Nudges the view 20px to the left in 100ms, then back to 0 in 200ms with a stronger
     * overshoot. translationY is reset first because a cancelled bounce stops wherever it was and
     * can leave the view offset vertically.
     */
    private fun playShakeAnimation(view: View) {
        animator?.cancel()
        view.translationY = 0f
        val first = ObjectAnimator.ofFloat(view, "translationX", 0.0f, -20f).apply {
            duration = 100
        }
        val second = ObjectAnimator.ofFloat(view, "translationX", -20f, 0.0f).apply {
            duration = 200
            interpolator = OvershootInterpolator(1.5f)
        }
        val set = AnimatorSet().apply {
            playSequentially(first, second)
        }
        set.start()
    }

    /**
     * Any state other than MATCHED and MATCHED_ERROR uses the normal text colours and shows a
     * coloured border only when SELECTED. MATCHED greys out both texts and clears the border.
     * MATCHED_ERROR shows ivError with an error-coloured border and background.
     */
    override fun bindData(data: SenseItemData) {
        // Only the first sense is read, so the word must hold at least one sense or indexing
        // throws.
        binding.tvContent.text = data.word.senses[0].definitionCn
        binding.tvPos.text = data.word.senses[0].pos
        if (data.itemState != LinkChooseView.ItemState.MATCHED && data.itemState != LinkChooseView.ItemState.MATCHED_ERROR) {
            binding.tvContent.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    WordsWidgetColors.biz_words_widget_color_333333_f5f5f5
                )
            )
            binding.tvPos.setTextColor(Color.parseColor("#999999"))
            if (data.itemState == LinkChooseView.ItemState.SELECTED) {
                binding.ivError.isGone = true
                val mColor: Int
                // isBlue chooses which of two border and tint pairs marks the selected card.
                if (data.isBlue) {
                    binding.blContent.setBorderColor(Color.parseColor("#5CB4F3"))
                    mColor = Color.parseColor("#0D5CB4F3")
                } else {
                    binding.blContent.setBorderColor(Color.parseColor("#00C389"))
                    mColor =
                        ContextCompat.getColor(
                            binding.root.context,
                            WordsTestResources.biz_words_test_color_0D00C389_1A00C389
                        )
                }
                binding.blContent.setBackgroundColor(mColor)
            } else {
                binding.ivError.isGone = true
                // For an unselected card the border gets the same colour as the background, so no
                // border is visible.
                val mColor = ContextCompat.getColor(
                    binding.root.context,
                    ColorRes2.biz_base_color_ffffff_1e1e1e
                )
                binding.blContent.setBackgroundColor(mColor)
                binding.blContent.setBorderColor(mColor)
            }
        } else if (data.itemState == LinkChooseView.ItemState.MATCHED) {
            binding.ivError.isGone = true
            val mColor = ContextCompat.getColor(
                binding.root.context,
                WordsTestResources.biz_words_test_color_B2FFFFFF_A61E1E1E
            )
            binding.blContent.setBackgroundColor(mColor)
            binding.blContent.setBorderColor(null)
            binding.tvContent.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    WordsWidgetColors.biz_words_widget_color_cccccc_666666
                )
            )
            binding.tvPos.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    WordsWidgetColors.biz_words_widget_color_cccccc_666666
                )
            )
            binding.tvPos.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    WordsWidgetColors.biz_words_widget_color_cccccc_666666
                )
            )
        } else {
            binding.ivError.isGone = false
            binding.blContent.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    WordsTestResources.biz_words_test_color_0DFF9355_1AFF9355
                )
            )
            binding.blContent.setBorderColor(Color.parseColor("#FF9355"))
            binding.tvContent.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    WordsWidgetColors.biz_words_widget_color_333333_f5f5f5
                )
            )
            binding.tvPos.setTextColor(
                Color.parseColor(
                    "#999999"
                )
            )
            //data.isShowErrorAnim 用于标记点击后展示点击错误动画
            if (data.isShowErrorAnim) {
                playShakeAnimation(binding.itemContent)
                // Resetting the flag means a later rebind of this same item does not shake it
                // again.
                data.isShowErrorAnim = false
            }
        }
        // The listener is reattached on every bind so it captures the data instance of the current
        // bind rather than one from a recycled earlier bind.
        binding.blContent.setOnClickListener {
            onItemClickInject(data, this, it)
        }
    }

    @SensorsDataInstrumented
    private fun onItemClickInject(data: SenseItemData, render: SenseMsgRender, view: View) {
        if (data.itemState == LinkChooseView.ItemState.MATCHED) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        } else if (data.itemState == LinkChooseView.ItemState.MATCHED_ERROR) {
            Logger.log(
                "LinkTest",
                "点击了MATCHED_ERROR状态的释义: sense=${data.word.senses.firstOrNull()?.definitionCn}, word=${data.word.word}, id=${data.word.id}"
            )
        }
        val rect = Rect()
        // Fills rect with the visible part of the row in window coordinates, so a partly
        // scrolled-off row gives a clipped size. For example, a fully visible row at left 40, top
        // 300, 600 by 120 px gives PositionData(600, 120, 40f, 300f).
        render.itemView.getGlobalVisibleRect(rect)
        val pos =
            LinkChooseView.PositionData(rect.width(), rect.height(), rect.left.toFloat(), rect.top.toFloat())
        data.clickCalkBack(
            data, pos
        )
        // The bounce runs on the tapped card after the callback has been handed the position.
        render.playBounceAnimation(render.binding.blContent)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
