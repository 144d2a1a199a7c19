/*
 * Renders one note the user wrote, as a row inside a word's group. Binding sets the content text,
 * shows or hides the examine container and the images, and sets the tap handlers. Tapping the row
 * opens the word's detail screen. The edit icon opens a popup menu. Its edit item calls
 * data.onEditClick. Its remove item sends an unstar request, and only on success calls
 * data.onRemoveClick and shows a toast. Requests in flight are kept in the subscription list,
 * which unbind clears.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.note

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import app.extensions.RxExt
import app.resources.DimenRes
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.R
import com.solvilix.bay.biz.words.databinding.BizWordsMyCreateNoteItemInnerBinding
import com.solvilix.bay.biz.words.speed.note.v2.cache.NoteDataUpdater
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import markdown.MarkdownRenderer
import renderer.BaseRenderer
import renderer.BookItem
import rx.internal.util.SubscriptionList
import renlavio.RenlaVioPlayer

@StabilityInferred(parameters = 0)
class MyCreateNoteInnerRenderer(binding: BizWordsMyCreateNoteItemInnerBinding) :
    BaseRenderer<BizWordsMyCreateNoteItemInnerBinding, MyCreateNoteInnerRenderer.Data>(binding) {


  private var popupWindow: PopupWindow? = null
  /**
   * Holds the subscriptions of delete requests from this renderer, so unbind can cancel them.
   */
  private val subscriptions = SubscriptionList()

  /**
   * 删除单个笔记
   */
  private fun deleteNote(data: Data) {
    // The request's subscription is added to the list so it can be cancelled. On success the same
    // Data goes to onRemoveClick, so the owner can drop this row. On failure nothing happens: the
    // row stays and no message is shown.
    subscriptions.add(
        RxExt.subscribeWithCallbacks(NoteRepository.getInstance(context).unStarVocabNote(data.noteId), context,
            onSuccess = {
              data.onRemoveClick.invoke(data)
              Toast.makeText(context, "已成功移除", Toast.LENGTH_SHORT).show()
            },
            onFailure = {
            },
            shouldHandle = {
              true
            }))
  }

  private fun showMenu(view: View, data: Data) {
    // The popup is built once, on the first call, and reused by every later call. Its click
    // listeners are set again on each call for the current data.
    if (popupWindow == null) {
      val menuView = LayoutInflater.from(context)
          .inflate(R.layout.biz_words_view_my_create_note_menu, null)
      popupWindow = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT)
      popupWindow!!.isOutsideTouchable = true
      popupWindow!!.isFocusable = true
    }
    // The cached popup keeps the listeners set on the last call. Setting them here makes edit and
    // remove act on the note whose icon was tapped, not on an earlier one.
    popupWindow!!.contentView.findViewById<TextView>(R.id.tv_edit).setOnClickListener {
      data.onEditClick(data)
      popupWindow!!.dismiss()
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
    popupWindow!!.contentView.findViewById<TextView>(R.id.tv_remove).setOnClickListener {
      // The menu closes at once, before the request finishes. The row goes away only when the
      // request succeeds.
      deleteNote(data)
      popupWindow!!.dismiss()
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
    // The popup's left edge is the anchor's screen x minus the anchor's width minus the margin,
    // and its top matches the anchor's top. For example, with the anchor at x 900 and 60 px wide,
    // and a margin of 66 px, the popup is placed at x 774.
    val outLocation = IntArray(2)
    view.getLocationOnScreen(outLocation)
    val margin = context.resources.getDimensionPixelSize(DimenRes.width22)
    popupWindow!!.showAtLocation(view, Gravity.TOP or Gravity.START,
        outLocation[0] - view.measuredWidth - margin, outLocation[1])
  }

  override fun unbind() {
    super.unbind()
    // Clearing cancels deletes still in flight but keeps the list usable, so deletes started
    // after a later bind still run.
    subscriptions.clear()
  }

  override fun bind(data: Data) {
    // Markdown content is rendered through the supplied MarkdownRenderer. Otherwise the raw string
    // is set as is.
    if (data.isMarkDown) {
      data.markwon.setMarkdown(binding.tvContent, data.content)
    } else {
      binding.tvContent.text = data.content
    }
    // With a null userExt the examine container is hidden. A tag key of 2 shows it, and any
    // other key hides it.
    data.userExt?.let { ext ->
      if (ext.tag.key == 2) {
        binding.containerExamine.visibility = View.VISIBLE
      } else {
        binding.containerExamine.visibility = View.GONE
      }
    } ?: run { binding.containerExamine.visibility = View.GONE }
    // Visibility is set in both branches, so state from an earlier bind of this view never carries
    // over. A null list and an empty list both hide the images.
    if (!data.imageList.isNullOrEmpty()) {
      binding.imageNoteLayout.visibility = View.VISIBLE
      binding.imageNoteLayout.setImage(data.imageList)
    } else {
      binding.imageNoteLayout.visibility = View.GONE
    }
    // The listener captures this bind's data, and each bind replaces it.
    binding.ivEdit.setOnClickListener {
      showMenu(binding.ivEdit, data)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
    binding.root.setOnClickListener {
      // A tap opens the word's detail screen and records this note as pending in the shared updater.
      RenlaVioPlayer.openWordDetail(context, data.vocabId)
      NoteDataUpdater.getInstance().setPendingNote(data.word, data.noteId)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
  }

  /**
   * Item model for one note. Both callbacks receive this same instance, typed as BookItem.
   */
  @BindRenderer(MyCreateNoteInnerRenderer::class)
  @StabilityInferred(parameters = 0)
  data class Data(
      val markwon: MarkdownRenderer,
      val noteId: String,
      val vocabId: String,
      val word: String,
      val content: String,
      val isMarkDown: Boolean,
      val userExt: NoteApi.UserExt?,
      val imageList: List<String>?,
      val onEditClick: (BookItem) -> Unit,
      val onRemoveClick: (BookItem) -> Unit,
  ) : BookItem()

  companion object
}
