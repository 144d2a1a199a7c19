/*
 * Renders one word cell of a link-matching test: it binds the word text, fits its size, styles the
 * card's border, background and error icon by the item's ItemState, and forwards taps with the
 * cell's on-screen rectangle. WordItemData carries that state plus the click callback, and
 * bindData clears its one-shot flags (isInit, isShowErrorAnim), so an error shake plays once per
 * flag set. A tap on any cell that is not MATCHED calls the callback and then runs a vertical
 * bounce held in animatorSet. The error shake is started from a local set that is never stored.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.render

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorRes2
import app.resources.DimenRes
import app.ui.WordsTestResources
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestLinkContentItemBinding
import com.solvilix.bay.biz.words.v2.test.v2.content.link.LinkChooseView
import com.solvilix.bay.biz.words.v2.test.v2.content.link.LinkChooseView.ItemState
import com.solvilix.bay.biz.words.v2.test.v2.content.link.LinkChooseView.PositionData
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import logging.Logger
import renderer.BaseRenderer
import renderer.BookItem
import words.widget.res.WordsWidgetColors

class WordMsgRender(binding: BizWordsTestLinkContentItemBinding) :
    BaseRenderer<BizWordsTestLinkContentItemBinding, WordMsgRender.WordItemData>(binding) {
    /**
     * The mutable fields itemState, isShowErrorAnim and isInit all take part in equals and
     * hashCode, so changing them while the item sits in a hashed collection changes its hash.
     * clickCalkBack is compared with the lambda's own equals, so two items built with different
     * lambda instances are normally unequal.
     */
    @BindRenderer(WordMsgRender::class)
    class WordItemData(
        val word: VocabApi.VocabData,
        var itemState: ItemState,
        val clickCalkBack: (BookItem, PositionData) -> Unit,
        val isBlue: Boolean = false,
        var isShowErrorAnim: Boolean = false,
        var isInit: Boolean = true
    ) : BookItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WordItemData) return false
            if (word != other.word) return false
            if (itemState != other.itemState) return false
            if (clickCalkBack != other.clickCalkBack) return false
            if (isBlue != other.isBlue) return false
            if (isShowErrorAnim != other.isShowErrorAnim) return false
            if (isInit != other.isInit) return false
            return true
        }

        /**
         * Combines the same six fields as equals, using the 31-multiplier pattern with booleans as
         * 1 or 0, so equal items hash equally.
         */
        override fun hashCode(): Int {
            var result = word.hashCode()
            result = 31 * result + itemState.hashCode()
            result = 31 * result + clickCalkBack.hashCode()
            result = 31 * result + (if (isBlue) 1 else 0)
            result = 31 * result + (if (isShowErrorAnim) 1 else 0)
            result = 31 * result + (if (isInit) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "WordItemData(word=$word, itemState=$itemState, clickCalkBack=$clickCalkBack, isBlue=$isBlue, isShowErrorAnim=$isShowErrorAnim, isInit=$isInit)"
        }


    }

    /**
     * Holds only the running bounce. Its listener resets it to null on end or cancel, and both
     * animation methods cancel it before starting.
     */
    private var animatorSet: AnimatorSet? = null

    // Text size of the freshly inflated cell, before any fitting.
    private val originalTextSize = binding.tvContent.textSize


    /**
     * Runs only when the original size is above textsize12; otherwise there is nothing to shrink
     * to.
     */
    private fun fitTextSize(textView: TextView) {
        val textSize = originalTextSize
        val minimumTextSize = context.resources.getDimensionPixelSize(DimenRes.textsize12)
        if (textSize <= minimumTextSize) {
            return
        }
        // Resets the text to the original size before measuring, so a cell shrunk for an earlier
        // word starts again from full size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // Posted so the width is read after layout. A width that is still zero or negative is
        // skipped in applyFittedTextSize.
        textView.post {
            applyFittedTextSize(textView, textSize, minimumTextSize)
        }
    }

    /**
     * A two-step fit, not a gradual one: if the text measured at the original size is wider than
     * the content width, the size drops straight to textsize12; otherwise it stays original.
     * Example: with a content width of 200px, text measuring 230px goes to the minimum, and text
     * measuring 180px keeps the original size.
     */
    private fun applyFittedTextSize(
        textView: TextView,
        textSize: Float,
        minimumTextSize: Int
    ) {
        val text = textView.text.toString()
        if (text.isEmpty()) {
            return
        }

        // Width available inside the horizontal padding.
        val difference = (textView.width - textView.paddingLeft - textView.paddingRight)
        if (difference <= 0) {
            return
        }
        // A fresh Paint with the view's typeface and the original size measures the text as it
        // would draw at full size, whatever size the view currently has.
        val paint = Paint()
        paint.textSize = textSize
        paint.typeface = textView.typeface

        val diff = paint.measureText(text)

        if (diff > difference) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minimumTextSize.toFloat())
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    /**
     * MATCHED cells ignore taps. MATCHED_ERROR cells are logged and then handled like any other
     * tappable state.
     */
    private fun onItemClick(
        data: WordItemData,
        render: WordMsgRender,
        view: View?
    ) {
        if (data.itemState == ItemState.MATCHED) {
            return
        } else if (data.itemState == ItemState.MATCHED_ERROR) {
            Logger.log(
                "LinkTest",
                "点击了MATCHED_ERROR状态的单词: word=${data.word.word}, id=${data.word.id}"
            )
        }
        // getGlobalVisibleRect gives the visible part of itemView in screen coordinates, so a
        // partly scrolled-off cell reports a clipped width and height.
        var rect = Rect()
        render.itemView.getGlobalVisibleRect(rect)
        data.clickCalkBack.invoke(
            data, PositionData(
                rect.width(), rect.height(),
                rect.left.toFloat(), rect.top.toFloat()
            )
        )
        // The bounce starts only after the callback has been invoked.
        render.run { bounceVertically(render.binding.blContent) }
    }

    /**
     * Moves the view down 10px over 100ms, then back over 100ms with a slight overshoot.
     * Cancelling the previous set first keeps two bounces from driving translationY at once.
     */
    private fun bounceVertically(view: View) {
        // 取消之前的动画
        animatorSet?.cancel()

        // 向下平移的动画
        val downMove = ObjectAnimator.ofFloat(view, "translationY", 0f, 10f).apply {
            duration = 100
        }

        val upMove = ObjectAnimator.ofFloat(view, "translationY", 10f, 0f).apply {
            duration = 100
            interpolator = OvershootInterpolator(1.2f)  // 回弹效果
        }

        // 将动画按顺序执行
        animatorSet = AnimatorSet().apply {
            playSequentially(downMove, upMove)
            // Clearing the field on end and on cancel leaves animatorSet non-null only while a
            // bounce is running.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后清除 animatorSet
                    animatorSet = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    // 动画取消时也要清除 animatorSet
                    animatorSet = null
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        animatorSet?.start()
    }

    /**
     * Moves the view left 20px over 100ms, then back over 200ms with a stronger overshoot. Because
     * the set is local, a later bounce's cancel does not stop it, and repeated shakes are not
     * cancelled by each other.
     */
    private fun shakeHorizontally(view: View) {
        // 取消之前的动画
        animatorSet?.cancel()
        // Zeroes the vertical offset of the shaken view so the shake runs from its resting height.
        view.translationY = 0f

        // 向左平移的动画
        val leftMove = ObjectAnimator.ofFloat(view, "translationX", 0f, -20f).apply {
            duration = 100
        }

        // 回弹效果，向右平移动画
        val rightMove = ObjectAnimator.ofFloat(view, "translationX", -20f, 0f).apply {
            duration = 200
            interpolator = OvershootInterpolator(1.5f)
        }

        // 将动画按顺序执行（不记录到 animatorSet）
        val shakeSet = AnimatorSet().apply {
            playSequentially(leftMove, rightMove)
        }
        shakeSet.start()
    }

    /**
     * Order matters: the text is set before fitting, because the posted fit step reads
     * textView.text. The click listener is set last and replaced on every bind, so a recycled cell
     * forwards taps with the data it now shows.
     */
    override fun bindData(data: WordItemData) {
        binding.tvContent.text = data.word.word
        // Fitting happens on every bind, since the cell may have been shrunk for another word.
        fitTextSize(binding.tvContent)
        // isInit is cleared on the first bind and never set again here.
        if (data.isInit) {
            data.isInit = false
        }
        // 设置内容边框
        if (data.itemState == ItemState.MATCHED || data.itemState == ItemState.MATCHED_ERROR) {
            if (data.itemState == ItemState.MATCHED) {
                binding.ivError.visibility = View.GONE
                binding.blContent.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        WordsTestResources.biz_words_test_color_B2FFFFFF_A61E1E1E
                    )
                )
                binding.blContent.setBorderColor(null)
                binding.tvContent.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        WordsWidgetColors.biz_words_widget_color_cccccc_666666
                    )
                )
            } else {
                binding.ivError.visibility = View.VISIBLE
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
                // The shake is one-shot: the flag is cleared once the shake starts, so rebinding
                // the same item does not shake it again.
                if (data.isShowErrorAnim) {
                    shakeHorizontally(binding.itemContent)
                    data.isShowErrorAnim = false
                }
            }
        } else {
            binding.tvContent.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    WordsWidgetColors.biz_words_widget_color_333333_f5f5f5
                )
            )
            if (data.itemState == ItemState.SELECTED) {
                binding.ivError.visibility = View.GONE
                // Filled by either branch below and applied once after the border colour has been
                // set.
                var backgroundColor = 0
                if (data.isBlue) {
                    binding.blContent.setBorderColor(Color.parseColor("#5CB4F3"))
                    backgroundColor = Color.parseColor("#0D5CB4F3")
                } else {
                    binding.blContent.setBorderColor(Color.parseColor("#00C389"))
                    backgroundColor =
                        ContextCompat.getColor(
                            binding.root.context,
                            WordsTestResources.biz_words_test_color_0D00C389_1A00C389
                        )
                }
                binding.blContent.setBackgroundColor(backgroundColor)
            } else {
                binding.ivError.visibility = View.GONE
                binding.blContent.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        ColorRes2.biz_base_color_ffffff_1e1e1e
                    )
                )
                binding.blContent.setBorderColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        ColorRes2.biz_base_color_ffffff_1e1e1e
                    )
                )
            }
        }
        // The listener captures this bind's data and this renderer, so it reads the item's current
        // itemState when tapped.
        binding.blContent.setOnClickListener { view ->
            onItemClick(
                data, this, view
            )
        }
    }
}
