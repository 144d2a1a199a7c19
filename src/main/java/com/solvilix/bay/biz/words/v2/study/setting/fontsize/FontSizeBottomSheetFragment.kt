/*
 * Shows a bottom sheet for picking one of four font-size levels with a SeekBar. The initial stored
 * value comes from the arguments and is converted to a slider index by FontSizeLevel.toIndex. Each
 * user-driven change is converted back with toStoredValue and sent as a fragment result on the
 * parent FragmentManager under RESULT_KEY and RESULT_LEVEL_KEY. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.solvilix.bay.biz.words.v2.study.setting.fontsize

import android.os.Bundle
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyBottomSheetFontSizeBinding
import kotlin.jvm.JvmStatic
import res.StringRes2
import app.res5.StyleRes2
import util.MathUtils

class FontSizeBottomSheetFragment : DialogFragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView; requiredBinding throws outside
     * that window.
     */
    private var binding: BizWordsStudyBottomSheetFontSizeBinding? = null

    private val requiredBinding: BizWordsStudyBottomSheetFontSizeBinding
        get() = requireNotNull(binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleRes2.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BizWordsStudyBottomSheetFontSizeBinding
            .inflate(inflater, container, false)
        // The root fills the screen (see onStart), so a tap outside the sheet content dismisses
        // the dialog.
        requiredBinding.root.setOnClickListener {
            dismiss()
        }
        requiredBinding.root.isFocusable = false
        // The empty listener consumes taps on the sheet so they do not reach the root and dismiss
        // it.
        requiredBinding.sheetContent.setOnClickListener { }
        requiredBinding.sheetContent.isFocusable = false
        // The list order matches slider indices 0..3.
        val levelLabels = listOf(
            getString(StringRes2.biz_words_study_font_size_small),
            getString(StringRes2.biz_words_study_font_size_default),
            getString(StringRes2.biz_words_study_font_size_slightly_large),
            getString(StringRes2.biz_words_study_font_size_large)
        )
        // A missing argument is read as stored value 0 before conversion. The variable tracks the
        // last shown index so haptics fire only on a real change.
        var currentLevel = FontSizeLevel.toIndex(requireArguments().getInt(ARG_STORED_VALUE, 0))

        with(requiredBinding.sliderFontSize) {
            keyProgressIncrement = 1
            progress = currentLevel
        }
        requiredBinding.tvFontSizeCurrent.text = levelLabels[currentLevel]
        requiredBinding.sliderFontSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Clamping keeps the index inside the four labels. For example, progress 5 becomes
                // 3 and -1 becomes 0.
                val displayProgress = MathUtils.clamp(progress, 0, 3)
                requiredBinding.tvFontSizeCurrent.text = levelLabels[displayProgress]
                // The tick fires only when the user drags onto a different level, not on repeated
                // callbacks at the same level.
                if (fromUser && currentLevel != displayProgress) {
                    seekBar.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                }
                currentLevel = displayProgress
                // Programmatic progress changes update the label but emit no result.
                if (fromUser) {
                    parentFragmentManager.setFragmentResult(
                        RESULT_KEY,
                        Bundle().apply { putInt(RESULT_LEVEL_KEY, FontSizeLevel.toStoredValue(displayProgress)) }
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        return requiredBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The window fills the screen, sits at the bottom and is not dimmed, so the transparent root
     * catches taps outside the sheet.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0f)
        }
    }

    companion object {
        const val RESULT_KEY = "study_font_size_result"
        const val RESULT_LEVEL_KEY = "study_font_size_level"
        private const val ARG_STORED_VALUE = "initial_stored_value"

        @JvmStatic
        fun newInstance(currentStoredValue: Int): FontSizeBottomSheetFragment {
            return FontSizeBottomSheetFragment().apply {
                arguments = Bundle().apply { putInt(ARG_STORED_VALUE, currentStoredValue) }
            }
        }
    }
}
