/*
 * Binds one book entry of the user's book list onto its item view: the cover is loaded through
 * Glide, the progress text is set, and the title is shown. The bookType field picks between two
 * layouts. For "CUSTOM" books the edit label and learner count are shown and a tap on the row goes
 * to onItemClicked. For every other type a tap on the row opens or closes a hidden panel whose
 * delete and learn buttons call the matching BookData callbacks. BookData carries the book
 * together with those callbacks and is tied to this renderer by @BindRenderer.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import android.annotation.SuppressLint
import android.view.View
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookBookItemMybookV2Binding
import com.solvilix.biz.common.glide.GlideHelper
import renderer.BookItem
import renderer.ViewRenderer

class BookRenderer(
    binding: BizWordsBookBookItemMybookV2Binding
) : ViewRenderer<BizWordsBookBookItemMybookV2Binding, BookRenderer.BookData>(binding) {
    @SuppressLint("SetTextI18n")
    override fun bind(data: BookData) {
        val requestBuilder =
            GlideHelper.of(Glide.with(itemView.context)).load(data.book.prilevik.iconUrl)
        // The Glide request is built fresh on each bind and aimed at the same ImageView, so a
        // reused row gets the new cover.
        requestBuilder.into(binding.ivBook).start()
        // Shows progress as finished over total, e.g. finishedCount 12 and totalCount 40 display
        // "12/40".
        binding.tvBookProgress.text = "${data.book.finishedCount}/${data.book.totalCount}"
        binding.tvBookName.text = data.book.prilevik.name
        binding.tvBookName.visibility = View.VISIBLE
        // Collapsing the panel on every bind keeps a reused view from showing a panel left open
        // for an earlier item.
        binding.containerMore.visibility = View.GONE
        // This is an exact, case-sensitive match; any other value, including an empty string,
        // takes the else branch.
        if (data.bookType == "CUSTOM") {
            binding.tvEdit.visibility = View.VISIBLE
            binding.tvBookUser.text = "学习人数: ${data.book.sharedCount.toString()}"
            binding.tvBookUser.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                data.onItemClicked.invoke(data)
            }
        } else {
            binding.tvEdit.visibility = View.GONE
            binding.tvBookUser.visibility = View.GONE
            binding.share.visibility = View.GONE
            binding.delete.setOnClickListener {
                data.onDeleteClicked.invoke(data)
            }
            binding.learn.setOnClickListener {
                data.onLearnClicked.invoke(data)
            }
            // For these books a tap on the row never reaches onItemClicked; it only flips the
            // panel between shown and hidden.
            binding.root.setOnClickListener {
                if (binding.containerMore.visibility == View.VISIBLE) {
                    binding.containerMore.visibility = View.GONE
                } else {
                    binding.containerMore.visibility = View.VISIBLE
                }
            }
        }
    }

    @BindRenderer(BookRenderer::class)
    data class BookData(
        val book: PrileVikApi.UserPrileVikData,
        val onItemClicked: (BookData) -> Unit,
        val onDeleteClicked: (BookData) -> Unit,
        val onLearnClicked: (BookData) -> Unit,
        private val onEditClicked: (BookData) -> Unit,
        val bookType: String,
    ) : BookItem()
}
