/*
 * Renders one favorited note row. It shows the note text and any images, then either an official
 * label for type 1 or an author name. A star tap switches the icon at once and sends a star or
 * unstar request through NoteRepository. A toast reports the result, and the item's starClick
 * callback then lets the owning list update the favorite flag. A tap elsewhere on the row opens
 * the word detail.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.note

import android.view.View
import android.widget.Toast
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.databinding.BizWordsMyFavoriteNoteItemInnerBinding
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem
import renlavio.RenlaVioPlayer

class MyFavoriteNoteInnerRenderer(binding: BizWordsMyFavoriteNoteItemInnerBinding) :
    BaseRenderer<BizWordsMyFavoriteNoteItemInnerBinding, MyFavoriteNoteInnerRenderer.Data>(binding) {

    override fun bind(data: Data) {
        binding.tvContent.text = data.content
        // The click handler below reads the same mutable favorite flag, so the icon and the next
        // action stay matched only while starClick writes the new state back.
        if (data.favorite) {
            binding.ivStar.setImageResource(WordsDrawableIds.biz_words_my_create_note_favorite_icon)
        } else {
            binding.ivStar.setImageResource(WordsDrawableIds.biz_words_my_create_note_un_favorite_icon)
        }
        // A null or empty image list hides the image layout rather than showing an empty one.
        if (!data.imageList.isNullOrEmpty()) {
            binding.imageNoteLayout.visibility = View.VISIBLE
            binding.imageNoteLayout.setImage(data.imageList)
        } else {
            binding.imageNoteLayout.visibility = View.GONE
        }

        if (data.noteType == 1) { // 小板书
            binding.containerOfficial.visibility = View.VISIBLE
            binding.tvNoteAuthor.visibility = View.GONE
            binding.tvOfficialType.text = data.officialExt.label
        } else {   // 用户笔记
            binding.containerOfficial.visibility = View.GONE
            // The author line is hidden first and shown only when userExt is present, so a user
            // note without it shows no author at all.
            binding.tvNoteAuthor.visibility = View.GONE
            val userExt = data.userExt
            userExt?.let {
                binding.tvNoteAuthor.text = "作者：${userExt.userInfo.nickname}"
                binding.tvNoteAuthor.visibility = View.VISIBLE
            }
        }

        binding.ivStar.setOnClickListener {
            // Unstarring sends noteId while starring sends noteOriginId, as the Data field's doc
            // requires; isOfficial is true only for noteType 1.
            if (data.favorite) {
                unFavoriteNote(
                    vocabNoteId = data.noteId,
                    isOfficial = data.noteType == 1
                )
                // The icon changes before the request returns; the toasts in the subscribe
                // callbacks are the only report of success or failure.
                binding.ivStar.setImageResource(WordsDrawableIds.biz_words_my_create_note_un_favorite_icon)
            } else {
                favoriteNote(
                    vocabNoteId = data.noteOriginId,
                    isOfficial = data.noteType == 1
                )
                binding.ivStar.setImageResource(WordsDrawableIds.biz_words_my_create_note_favorite_icon)
            }

            // Passes the opposite of the current flag, e.g. favorite=true gives false;
            // MyFavoriteNoteRenderer's callback stores it in data.favorite, so the next tap goes
            // the other way.
            data.starClick.invoke(data, !data.favorite)
        }
        binding.root.setOnClickListener {
            // A tap on the row outside the star opens the word's detail screen by vocabId.
            RenlaVioPlayer.openWordDetail(context, data.vocabId)
        }
    }

    private fun favoriteNote(vocabNoteId: String, isOfficial: Boolean) {
        // Starring sends a body object, while unstarring below passes the id and flag as separate
        // arguments.
        val body = NoteApi.StarNoteUploadBody()
        body.isOfficial = isOfficial
        body.vocabNoteId = vocabNoteId
        NoteRepository.getInstance(context)
            .starVocabNoteV2(body)
            .subscribeKt(
                context,
                {
                    Toast.makeText(
                        context,
                        "收藏成功", Toast.LENGTH_SHORT
                    ).show()
                },
                {
                    Toast.makeText(
                        context,
                        "收藏失败", Toast.LENGTH_SHORT
                    ).show()
                }
            )
    }

    private fun unFavoriteNote(vocabNoteId: String, isOfficial: Boolean) {
        NoteRepository.getInstance(context)
            .unStarVocabNoteV2(vocabNoteId, isOfficial)
            .subscribeKt(
                context,
                {
                    Toast.makeText(
                        context,
                        "取消收藏", Toast.LENGTH_SHORT
                    ).show()
                },
                {
                    Toast.makeText(
                        context,
                        "取消收藏失败", Toast.LENGTH_SHORT
                    ).show()
                }
            )
    }

    companion object

    @BindRenderer(MyFavoriteNoteInnerRenderer::class)
    data class Data(
        val noteId: String,
        val vocabId: String,
        /** 原笔记id，收藏时使用 */
        val noteOriginId: String,
        val word: String,
        val content: String,
        val noteType: Int,  // 1 小板书笔记，其他为用户笔记
        val officialExt: NoteApi.OfficialExt,
        val userExt: NoteApi.UserExt?,
        var favorite: Boolean,
        val imageList: List<String>?,
        val starClick: (BookItem, Boolean) -> Unit
    ) : BookItem()
}
