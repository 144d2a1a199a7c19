package com.solvilix.bay.biz.words.speed.secondround

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.base.WordsIntentFactory
import app.prilevik.cache.PrileVikCache
import com.solvilix.bay.biz.words.databinding.BizWordsLayoutSecondRoundReviewPopupBinding
import prefs.PrefsHelper
import registry.ComponentRegistryImpl

/**
 * Offers a second round once the user has learnt every word of the current book: "start" opens the
 * book's plan to learn it again, "later" closes the popup. It shows once per user and book.
 */
object SecondRoundReviewPopup {

    private const val KEY_SHOWN = "key_second_round_review_popup_shown_"

    /** True when the book has words and all of them are learnt. */
    fun isBookFinished(finishedCount: Int, totalCount: Int): Boolean =
        totalCount > 0 && finishedCount >= totalCount

    fun showIfNeed(context: Context) {
        val book = PrileVikCache.getUserPrileVik(context) ?: return
        if (!isBookFinished(book.finishedCount, book.totalCount)) return
        val key = KEY_SHOWN + book.userId + book.prilevikId
        if (PrefsHelper.getBoolean(context, key, false)) return
        PrefsHelper.putBoolean(context, key, true)

        val binding = BizWordsLayoutSecondRoundReviewPopupBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.setContentView(binding.root)
        binding.btnSecondRoundLater.setOnClickListener { dialog.dismiss() }
        binding.btnSecondRoundStart.setOnClickListener {
            dialog.dismiss()
            context.startActivity(
                ComponentRegistryImpl.getInstance().get(WordsIntentFactory::class.java)
                    .createBookIntent(context, book.prilevikId, true)
            )
        }
        dialog.show()
    }
}
