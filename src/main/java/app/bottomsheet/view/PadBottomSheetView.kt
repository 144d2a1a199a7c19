/*
 * Implements BottomSheetView on a single view-binding layout, where every method only changes
 * visibility, text, colours or listeners of the bound views. The normal and danger control groups
 * can be shown one at a time or both hidden. The content area holds either the text view, a
 * placeholder view or a wrapper for a custom view, and the content setters toggle between them.
 */
package app.bottomsheet.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.solvilix.biz.wg.base.databinding.BizWgBottomSheetDialogPadBinding

class PadBottomSheetView(private val context: Context) : BottomSheetView {

    /**
     * Set only by inflate2; calling any other method before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BizWgBottomSheetDialogPadBinding

    override fun inflate2() {
        binding = BizWgBottomSheetDialogPadBinding.inflate(LayoutInflater.from(context))
    }

    override fun getView(): View {
        return binding.root
    }

    override fun showDangerControls() {
        // The two control containers are kept mutually exclusive, so showing one group always
        // hides the other.
        binding.llControlNormal.visibility = View.GONE
        binding.llControlDanger.visibility = View.VISIBLE
    }

    override fun showNormalControls() {
        binding.llControlNormal.visibility = View.VISIBLE
        binding.llControlDanger.visibility = View.GONE
    }

    override fun hideControls() {
        binding.llControlNormal.visibility = View.GONE
        binding.llControlDanger.visibility = View.GONE
    }

    override fun hideNormalMainButton() {
        binding.btnNormalMain.visibility = View.GONE
    }

    override fun showNormalMainButton(
        text: String?,
        textColor: Int?,
        bgColor: Int?,
        gradientStartColor: Int?,
        gradientEndColor: Int?,
        listener: View.OnClickListener?
    ) {
        // A null argument skips its step, so earlier text, colour or listener stays on the button.
        val btn = binding.btnNormalMain
        btn.visibility = View.VISIBLE
        text?.let { btn.setText(it) }
        textColor?.let { btn.setTextColor(it) }
        // The gradient wins only when both ends are given; with a start colour but a null end,
        // bgColor is used instead, and if that is null too the background is left unchanged.
        if (gradientStartColor != null && gradientEndColor != null) {
            btn.setGradient(gradientStartColor, gradientEndColor)
        } else {
            bgColor?.let { btn.setBgColor(it) }
        }
        // A null listener does not clear a listener set by an earlier call.
        listener?.let { btn.setOnClickListener(it) }
    }

    override fun hideNormalSubButton() {
        binding.btnNormalSub.visibility = View.GONE
    }

    override fun showNormalSubButton(
        text: String?,
        textColor: Int?,
        bgColor: Int?,
        listener: View.OnClickListener?
    ) {
        // Same partial-update rule as the main button, but with a flat background colour only.
        binding.btnNormalSub.apply {
            visibility = View.VISIBLE
            text?.let { setText(it) }
            textColor?.let { setTextColor(it) }
            bgColor?.let { setBgColor(it) }
            listener?.let { setOnClickListener(it) }
        }
    }

    override fun hideDangerSubButton() {
        binding.btnDangerSub.visibility = View.GONE
    }

    override fun showDangerSubButton(
        text: String?,
        textColor: Int?,
        bgColor: Int?,
        listener: View.OnClickListener?
    ) {
        binding.btnDangerSub.apply {
            visibility = View.VISIBLE
            text?.let { setText(it) }
            textColor?.let { setTextColor(it) }
            bgColor?.let { setBgColor(it) }
            listener?.let { setOnClickListener(it) }
        }
    }

    override fun hideDangerOpoButton() {
        binding.btnDangerOpo.visibility = View.GONE
    }

    override fun showDangerOpoButton(
        text: String?,
        listener: View.OnClickListener?
    ) {
        // Only text and listener can be changed here; colours come from the layout.
        binding.btnDangerOpo.apply {
            visibility = View.VISIBLE
            text?.let { setText(it) }
            listener?.let { setOnClickListener(it) }
        }
    }

    override fun hideNormalMicroButton() {
        binding.btnNormalMicro.visibility = View.GONE
    }

    override fun showNormalMicroButton(
        text: String?,
        listener: View.OnClickListener?
    ) {
        binding.btnNormalMicro.apply {
            visibility = View.VISIBLE
            text?.let { setText(it) }
            listener?.let { setOnClickListener(it) }
        }
    }

    override fun setTitle(title: CharSequence) {
        // An empty title removes the title row from the layout instead of showing blank text.
        if (title.isEmpty()) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        }
    }

    override fun setContentText(content: CharSequence) {
        // Empty content shows the placeholder view in place of the text; the custom-content
        // wrapper is not touched in this branch.
        if (content.isEmpty()) {
            binding.tvContent.visibility = View.GONE
            binding.vReplaceTvContent.visibility = View.VISIBLE
        } else {
            binding.tvContent.visibility = View.VISIBLE
            binding.vReplaceTvContent.visibility = View.GONE
            // Non-empty text hides a custom view added earlier, but does not remove it, so
            // setCustomContent can show it again.
            binding.contentWrapper.visibility = View.GONE

            binding.tvContent.text = content
        }
    }

    override fun setCustomContent(customView: View) {
        // Clearing first keeps at most one custom view in the wrapper across repeated calls;
        // addView throws if customView still has a parent.
        binding.contentWrapper.removeAllViews()
        binding.contentWrapper.addView(customView)
        binding.contentWrapper.visibility = View.VISIBLE
        // Hides both text and placeholder, so the custom view is the only content shown until
        // setContentText is called with non-empty text.
        binding.tvContent.visibility = View.GONE
        binding.vReplaceTvContent.visibility = View.GONE
    }
}
