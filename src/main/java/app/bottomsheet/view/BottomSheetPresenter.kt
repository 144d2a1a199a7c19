/*
 * Fills in and toggles the views of a bottom sheet layout through its generated view binding.
 * inflate2 must be called before any other method, because every other method reads the lateinit
 * binding. The content area has three occupants that the code keeps apart: the text view, the
 * placeholder view vReplaceTvContent, and contentWrapper, which holds a custom view. The buttons
 * sit in a normal row and a danger row, and at most one row is shown at a time. The button show
 * methods apply only the arguments that are not null, so a null keeps whatever value the button
 * already had.
 */
package app.bottomsheet.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.solvilix.biz.wg.base.databinding.BizWgBottomSheetDialogBinding

class BottomSheetPresenter(private val context: Context) : BottomSheetView {

    /**
     * Assigned only in inflate2; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BizWgBottomSheetDialogBinding

    /**
     * A second call inflates a fresh layout and drops every earlier setting, and a root returned
     * before by getView no longer receives updates.
     */
    override fun inflate2() {
        binding = BizWgBottomSheetDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun setTitle(title: CharSequence) {
        // An empty title hides the view instead of leaving a blank line; the old text stays on the
        // hidden view.
        if (title.isEmpty()) {
            binding.tvTitle.isVisible = false
        } else {
            binding.tvTitle.isVisible = true
            binding.tvTitle.text = title
        }
    }

    override fun setContentText(content: CharSequence) {
        // Empty content shows the placeholder view in place of the text; contentWrapper's
        // visibility is left as it was in this branch.
        if (content.isEmpty()) {
            binding.tvContent.isVisible = false
            binding.vReplaceTvContent.isVisible = true
        } else {
            binding.tvContent.isVisible = true
            binding.vReplaceTvContent.isVisible = false
            // contentWrapper 和 tvContent 占同一位置，给 tvContent 设置文案时隐藏 contentWrapper
            binding.contentWrapper.isVisible = false

            binding.tvContent.text = content
        }
    }

    override fun showNormalMainButton(
        text: String?,
        textColor: Int?,
        bgColor: Int?,
        bgColorGradientStart: Int?,
        bgColorGradientEnd: Int?,
        listener: View.OnClickListener?
    ) {
        binding.btnNormalMain.isVisible = true
        text?.let { binding.btnNormalMain.setText(text) }
        textColor?.let { binding.btnNormalMain.setTextColor(textColor) }
        // The gradient is used only when both ends are given. For example, start set, end null and
        // bgColor blue gives solid blue, and all three null leaves the background untouched.
        if (bgColorGradientStart != null && bgColorGradientEnd != null) {
            // 如果配了渐变色就按渐变色设置
            binding.btnNormalMain.setGradient(bgColorGradientStart, bgColorGradientEnd)
        } else bgColor?.let { binding.btnNormalMain.setBgColor(bgColor) }
        // A null listener keeps the earlier one, so these methods cannot clear a listener.
        listener?.let { binding.btnNormalMain.setOnClickListener(listener) }
    }

    override fun hideNormalMainButton() {
        binding.btnNormalMain.isVisible = false
    }

    override fun showNormalMicroButton(text: String?, listener: View.OnClickListener?) {
        binding.btnNormalMicro.isVisible = true
        text?.let { binding.btnNormalMicro.setText(text) }
        listener?.let { binding.btnNormalMicro.setOnClickListener(listener) }
    }

    override fun hideNormalMicroButton() {
        binding.btnNormalMicro.isVisible = false
    }

    override fun showNormalSubButton(
        text: String?,
        textColor: Int?,
        bgColor: Int?,
        listener: View.OnClickListener?
    ) {
        binding.btnNormalSub.isVisible = true
        text?.let { binding.btnNormalSub.setText(text) }
        textColor?.let { binding.btnNormalSub.setTextColor(textColor) }
        bgColor?.let { binding.btnNormalSub.setBgColor(bgColor) }
        listener?.let { binding.btnNormalSub.setOnClickListener(listener) }
    }

    override fun hideNormalSubButton() {
        binding.btnNormalSub.isVisible = false
    }

    override fun showDangerSubButton(
        text: String?,
        textColor: Int?,
        bgColor: Int?,
        listener: View.OnClickListener?
    ) {
        binding.btnDangerSub.isVisible = true
        text?.let { binding.btnDangerSub.setText(text) }
        textColor?.let { binding.btnDangerSub.setTextColor(textColor) }
        bgColor?.let { binding.btnDangerSub.setBgColor(bgColor) }
        listener?.let { binding.btnDangerSub.setOnClickListener(listener) }
    }

    override fun hideDangerSubButton() {
        binding.btnDangerSub.isVisible = false
    }

    override fun showDangerOpoButton(text: String?, listener: View.OnClickListener?) {
        binding.btnDangerOpo.isVisible = true
        text?.let { binding.btnDangerOpo.setText(text) }
        listener?.let { binding.btnDangerOpo.setOnClickListener(listener) }
    }

    override fun hideDangerOpoButton() {
        binding.btnDangerOpo.isVisible = false
    }

    /**
     * removeAllViews keeps the wrapper to one child, and both text occupants are hidden; a later
     * non-empty setContentText hides the wrapper again.
     */
    override fun setCustomContent(customView: View) {
        binding.contentWrapper.removeAllViews()
        binding.contentWrapper.addView(customView)
        binding.contentWrapper.isVisible = true
        binding.tvContent.isVisible = false
        binding.vReplaceTvContent.isVisible = false
    }

    /**
     * Only the row containers are toggled here; each button keeps its own visibility, so showing a
     * row does not reveal a button that was hidden.
     */
    override fun showNormalControls() {
        binding.llControlNormal.isVisible = true
        binding.llControlDanger.isVisible = false
    }

    override fun showDangerControls() {
        binding.llControlNormal.isVisible = false
        binding.llControlDanger.isVisible = true
    }

    override fun hideControls() {
        binding.llControlNormal.isVisible = false
        binding.llControlDanger.isVisible = false
    }

    override fun getView(): View {
        return binding.root
    }

}
