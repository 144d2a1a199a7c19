/*
 * Inflates a delete-warning layout into itself and, once setData runs, fills it with a book's
 * finished-word count and cover image and makes two question rows clickable. Each row click goes
 * through openWebPage, which builds a web intent with DefaultWebViewListener and starts it from
 * this view's context, then reports the click to SensorsData. Nothing is bound before setData, so
 * the rows do nothing until it is called.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener

class BookDeleteConfirmView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout; the
    // findViewById lookups in setData depend on that.
    LayoutInflater.from(context).inflate(BookLayoutIds.biz_words_book_dialog_book_delete_warning, this, true)
  }

  private fun openWebPage(context: Context, location: String) {
    val intent = WebIntentBuilder(context)
      .url(location)
      .listener(DefaultWebViewListener::class.java)
      .build()
    context.startActivity(intent)
  }

  @SensorsDataInstrumented
  private fun openQuestionOne(view: View) {
    openWebPage(this.context, "https://web.wordlearning.example/words/app/feedback#/qa/rwtyl")
    // The click is reported to SensorsData only after the page has been launched.
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  @SensorsDataInstrumented
  private fun openQuestionTwo(view: View) {
    openWebPage(this.context, "https://web.wordlearning.example/words/app/feedback#/qa/fings")
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  /**
   * The views are looked up again on each call, and calling it again replaces the two click
   * listeners rather than adding more.
   */
  fun setData(userBook: UserPrileVikData) {
    val learnedCountView = findViewById<TextView>(WordBookViewIds.tv_learnedCount)
    val coverView = findViewById<ImageView>(WordBookViewIds.iv_cover)
    val questionOneContainer = findViewById<LinearLayout>(WordBookViewIds.container_question1)
    val questionTwoContainer = findViewById<LinearLayout>(WordBookViewIds.container_question2)
    // The label shows finishedCount as given, so a count of 0 still produces the sentence with 0.
    learnedCountView.text = "已学习${userBook.finishedCount}个单词"
    GlideHelper.with(Glide.with(context))
      .load(userBook.prilevik.iconUrl)
      .into(coverView)
      .show()

    questionOneContainer.setOnClickListener { openQuestionOne(it) }
    questionTwoContainer.setOnClickListener { openQuestionTwo(it) }
  }
}
