/*
 * Shows a spelling question for the current word and reports the speller's results. `initView`
 * must run before `renderAnswers`: it inflates the layout and chooses the tablet or the phone
 * spell view, makes only that one visible, and forwards its complete and skip callbacks to the
 * `SpellAnswerListener`. `renderAnswers` then loads the second element of the correct choice into
 * that view.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestLayoutTodayTestViewSpellV2Binding
import com.solvilix.bay.biz.words.v2.test.spell.view.AbsSpellView
import device.DeviceUtils
import app.words.test.TestSession

class SpellTestView : WordsTestView {
    private lateinit var binding: BizWordsTestLayoutTodayTestViewSpellV2Binding
    private lateinit var spellWordView: AbsSpellView
    private var spellAnswerListener: WordsTestView.SpellAnswerListener? = null

    override fun getView(): View = binding.root

    override fun renderAnswers(question: TestSession.TestQuestion) {
        // The other choices are ignored; spelling needs only the target word.
        spellWordView.setData(question.correctChoice.second)
        binding.root.visibility = View.VISIBLE
    }

    override fun setSpellAnswerListener(listener: WordsTestView.SpellAnswerListener) {
        spellAnswerListener = listener
    }

    override fun initView(context: Context, params: TestParams) {
        binding = BizWordsTestLayoutTodayTestViewSpellV2Binding.inflate(
            LayoutInflater.from(context)
        )

        // The choice is fixed at init, so later renders always use the same spell view.
        spellWordView = if (DeviceUtils.isTablet(context)) {
            binding.spellWordViewPad.visibility = View.VISIBLE
            binding.spellWordViewPad
        } else {
            binding.spellWordView.visibility = View.VISIBLE
            binding.spellWordView
        }
        spellWordView.setOnSpellResultCallback(
            object : AbsSpellView.SpellResultCallback {
                override fun onSpellComplete() {
                    spellAnswerListener?.onSpellComplete()
                }

                // The skipped position is dropped; the listener is told only that a skip happened.
                override fun onSpellSkip(position: Int) {
                    spellAnswerListener?.onSpellSkip()
                }
            }
        )
    }


}
