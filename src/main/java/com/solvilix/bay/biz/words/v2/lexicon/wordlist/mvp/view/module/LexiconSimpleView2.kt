/*
 * Builds and drives a simple controller bar above a word list. initControllerBar inflates the bar,
 * routes filter, sort and check-list icon clicks to the caller's lambdas and attaches the bar to
 * the list view. After that, the setters toggle icon state. A remove-confirmation dialog passes
 * the user's choice to the callback stored by setConfirmCallback, together with the vocab id and
 * position given when it opened.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.solvilix.bay.biz.words.v2.lexicon.R
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView2
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconLayoutWordlistControllerBarSimpleTab2Binding
import inflater.layoutInflater
import remove.RemoveConfirmDialog

class LexiconSimpleView2(
    wordListView: WordListView2,
) : BaseModuleView(wordListView) {
    /**
     * Set only in initControllerBar. The selection and icon setters below throw if they are called
     * before it.
     */
    lateinit var binding: BizWordsLexiconLayoutWordlistControllerBarSimpleTab2Binding

    /**
     * Stays null until setConfirmCallback is called, and a confirm with no callback set is
     * dropped.
     */
    private var confirmCallback: ((vocabId: String, position: Int, checkable: Boolean) -> Unit)? =
        null

    fun initControllerBar(
        clickFilter: (View) -> Unit,
        clickSort: (View) -> Unit,
        clickCheckList: (View) -> Unit,
    ) {
        val context = view.context
        binding =
            BizWordsLexiconLayoutWordlistControllerBarSimpleTab2Binding.inflate(context.layoutInflater())
        binding.ivFilter.setOnClickListener {
            clickFilter(it)
        }
        binding.ivSort.setOnClickListener {
            clickSort(it)
        }
        binding.ivCheckList.setOnClickListener {
            clickCheckList(it)
        }
        view.attachControllerView(binding.root)
    }

    fun showControllerBar() {
        view.wordlistControllerBar.show()
    }

    fun hideControllerBar() {
        view.wordlistControllerBar.hide()
    }

    fun setFilterSelected(filterSelected: Boolean) {
        binding.ivFilter.isSelected = filterSelected
    }

    fun setSortSelected(sortSelected: Boolean) {
        binding.ivSort.isSelected = sortSelected
    }

    fun setSortIcon(sort: Int) {
        // Sort codes 0 and 1 pick the two highlighted sort icons. Any other value, for example 2
        // or -1, falls back to the plain icon.
        val iconResId = when (sort) {
            0 -> R.drawable.biz_words_lexicon_controler_bar_icon_sort_selected
            1 -> R.drawable.biz_words_lexicon_controler_bar_icon_sort_time_asc_selected
            else -> R.drawable.biz_words_lexicon_controler_bar_icon_sort
        }
        binding.ivSort.setBackgroundResource(iconResId)
    }

    fun setConfirmCallback(callback: (vocabId: String, position: Int, checkable: Boolean) -> Unit) {
        this.confirmCallback = callback
    }

    fun showRemoveConfirmDialog(vocabId: String, position: Int) {
        val removeConfirmDialog = RemoveConfirmDialog()
        // The cast requires the list view's context to be a FragmentActivity.
        removeConfirmDialog.show(
            (view.context as FragmentActivity).supportFragmentManager,
            "remove_dialog"
        )
        // The listener is attached after show(). vocabId and position are the values passed in
        // when the dialog was opened, not read again at confirm time.
        removeConfirmDialog.setOnConfirmListener { checkable ->
            confirmCallback?.invoke(vocabId, position, checkable)
        }
    }

    fun setWordListOffset(position: Int) {
        view.removeItem(position)
    }

    fun postFooterPadding(padding: Int) {
        // Posting puts the padding change on the view's message queue, so it runs after work
        // already queued there.
        view.post { view.setFooterPadding(padding) }
    }
}
