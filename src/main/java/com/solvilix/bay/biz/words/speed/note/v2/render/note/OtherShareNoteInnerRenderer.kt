/*
 * Binds one shared note inside a word's note list: content rendered as markdown or plain text, an
 * author line, an image strip, and a click that opens the word's detail page. Each of the three
 * views is shown or hidden on every bind, so a recycled row keeps no visibility from its previous
 * item.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.note

import android.view.View

import com.solvilix.bay.biz.words.databinding.BizWordsOtherShareNoteItemInnerBinding
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer

import markdown.MarkdownRenderer

import renderer.BaseRenderer
import renderer.BookItem

import renlavio.RenlaVioPlayer

class OtherShareNoteInnerRenderer(binding: BizWordsOtherShareNoteItemInnerBinding) :
    BaseRenderer<BizWordsOtherShareNoteItemInnerBinding, OtherShareNoteInnerRenderer.Data>(binding) {

    @BindRenderer(OtherShareNoteInnerRenderer::class)
    data class Data(
        val markwon: MarkdownRenderer,
        val vocabId: String,
        val word: String,
        val content: String,
        val isMarkDown: Boolean,
        val imageList: List<String>?,
        val userExt: NoteApi.UserExt?
    ) : BookItem()

    override fun bindData(data: Data) {
        /**
         * Empty content hides the text view; markdown content goes through the shared renderer,
         * otherwise the raw string is set.
         */
        if (data.content.isEmpty()) {
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvContent.visibility = View.VISIBLE
            if (data.isMarkDown) {
                data.markwon.render(binding.tvContent, data.content)
            } else {
                binding.tvContent.text = data.content
            }
        }
        data.userExt?.let { user ->
            binding.tvNoteAuthor.text = "作者：${user.userInfo.nickname}"
            binding.tvNoteAuthor.visibility = View.VISIBLE
        } ?: run {
            binding.tvNoteAuthor.visibility = View.GONE
        }
        /**
         * A null image list hides the layout, while an empty non-null list is still passed on and
         * shown.
         */
        if (data.imageList == null) {
            binding.imageNoteLayout.visibility = View.GONE
        } else {
            binding.imageNoteLayout.setImage(data.imageList)
            binding.imageNoteLayout.visibility = View.VISIBLE
        }
        binding.root.setOnClickListener {
            RenlaVioPlayer.openWordDetail(context, data.vocabId)
        }
    }
}
