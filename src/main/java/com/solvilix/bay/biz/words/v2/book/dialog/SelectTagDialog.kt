/*
 * Bottom-anchored dialog that lists tags from the activity-scoped CustomWordBookViewModel and
 * reports the one tapped. onCreateView inflates the binding, and onViewCreated then sizes the
 * window, wires the close button and observes the tags. Each tag becomes a TagRenderer.Data
 * carrying a callback that calls the listener and dismisses the dialog. The listener is a plain
 * field, so it is not restored after the fragment is recreated and must be set again.
 */
package com.solvilix.bay.biz.words.v2.book.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookDialogSelectTagBinding
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookItemTagBinding
import com.solvilix.bay.biz.words.v2.book.viewmodel.CustomWordBookViewModel
import renderer.BookItem
import renderer.QuickLearnAdapter
import renderer.ViewRenderer
import util.DensityUtils

class SelectTagDialog : DialogFragment() {

    companion object {

        fun create(): SelectTagDialog {
            return SelectTagDialog()
        }
    }

    private lateinit var binding: BizWordsBookDialogSelectTagBinding

    private lateinit var viewModel: CustomWordBookViewModel

    private lateinit var tagAdapter: QuickLearnAdapter

    /**
     * When no listener is set, tapping a tag only dismisses the dialog.
     */
    private var listener: ((PrileVikApi.TagData) -> Unit)? = null

    fun setOnTagSelectedListener(listener: (PrileVikApi.TagData) -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BizWordsBookDialogSelectTagBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity means the dialog reads the same tags LiveData as the other
        // fragments of that activity.
        viewModel =
            ViewModelProvider(requireActivity()).get(CustomWordBookViewModel::class.java)
        // Clearing the background and setting MATCH_PARENT width with bottom gravity makes the
        // dialog span the screen's lower edge; the attributes are reassigned so the window applies
        // the changed values.
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.attributes = it.attributes?.let { att ->
                att.width = WindowManager.LayoutParams.MATCH_PARENT
                // The fixed height of 340dp is converted to pixels for the current screen density.
                att.height = DensityUtils.dpToPx(it.context, 340f)
                att.gravity = Gravity.BOTTOM
                att
            }
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        tagAdapter = QuickLearnAdapter(requireContext())
        binding.rvTags.adapter = tagAdapter
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and
        // every emission rebuilds the full list of rows from the new tags.
        viewModel.tags.observe(viewLifecycleOwner) {
            tagAdapter.setItems(0, it.map { item ->
                TagRenderer.Data(item) { tag ->
                    listener?.invoke(tag)
                    // Dismissing right after the listener limits the dialog to one selection.
                    dismiss()
                }
            })
        }
    }

    /**
     * Renders one tag row with its name and routes clicks to the callback stored in the bound
     * Data.
     */
    class TagRenderer(binding: BizWordsBookItemTagBinding) :
        ViewRenderer<BizWordsBookItemTagBinding, TagRenderer.Data>(binding) {

        override fun bind(data: Data) {
            binding.tvTag.text = data.tag.name
            // The click listener is set again on every bind, so a reused view calls the callback
            // of the row it currently shows.
            binding.root.setOnClickListener {
                data.onTagClick.invoke(data.tag)
            }
        }

        @BindRenderer(TagRenderer::class)
        data class Data(
            val tag: PrileVikApi.TagData,
            val onTagClick: (PrileVikApi.TagData) -> Unit,
        ) : BookItem()
    }
}
