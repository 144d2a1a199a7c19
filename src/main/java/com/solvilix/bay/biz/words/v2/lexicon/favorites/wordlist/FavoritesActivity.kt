/*
 * Shows the favorites word list as an activity whose model, view and presenter are created through
 * the base MVP activity hooks. onCreate reads optional extras from the launch intent: a tab name
 * becomes a tab index and a tip URL is handed to the presenter as the selected date. A handler on
 * the count-choose view toggles the presenter's dialog. The shared audio player is released on
 * destroy. Companion functions build the intents that carry these extras.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import app.lexicon.resource.LexiconLayoutIds
import app.lexicon.resource.ViewIds

import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.countchoose.CountChooseView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.FavoritesModel
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.FavoritesModelContract
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.FavoritesPresenter
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.FavoritesWordListPresenter
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.FavoritesView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.FavoritesViewBase
import com.solvilix.biz.wg.base.mvp.activity.WgBaseMvpActivity

import study.timer.WordsAudioPlayer

class FavoritesActivity :
        WgBaseMvpActivity<FavoritesModelContract, FavoritesViewBase, FavoritesWordListPresenter>() {

    override fun findToolbarById(): Toolbar? = findViewById<Toolbar>(ViewIds.toolbar_white)

    override fun createModel(): FavoritesModel {
        return FavoritesModel(this)
    }

    /**
     * The handler in onCreate casts the presenter to FavoritesPresenter, which relies on this
     * method returning that type.
     */
    override fun createPresenter(): FavoritesPresenter {
        return FavoritesPresenter(this)
    }

    override fun createView(): FavoritesView {
        return FavoritesView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LexiconLayoutIds.biz_words_lexicon_activity_favorites)

        // If the intent has no tab extra, setIndex is not called and the presenter keeps its own
        // default; for example "unlearned" gives index 2.
        intent.getStringExtra(KEY_TAB)?.let {
            // "today" and unknown tabs fall back to the first tab
            presenter.setIndex(when (it) {
                Tabs.TAB_LEARNING -> 1
                Tabs.TAB_UNLEARNED -> 2
                Tabs.TAB_SIMPLE -> 3
                else -> 0
            })
        }

        // The tip URL string is passed unchanged as the selected date, and only when the extra is
        // present.
        intent.getStringExtra(KEY_TIP_URL)?.let {
            presenter.setSelectedDate(it)
        }

        registerViewHandler(CountChooseView::class.java) {
            (presenter as FavoritesPresenter).toggleCountChooseDialog()
            false
        }
    }

    override fun onDestroy() {
        // The player is looked up by context and released before the base class finishes its own
        // teardown.
        WordsAudioPlayer.getInstance(this).release()
        super.onDestroy()
    }

    companion object {
        private const val KEY_TAB = "key_tab"
        private const val KEY_BOOK_TYPE = "key_book_type"
        private const val KEY_COLLECTION_BOOK_ID = "key_collection_book_id"
        private const val KEY_TIP_URL = "key_tip_url"

        object Tabs {
            const val TAB_LEARNING = "learning"
            const val TAB_UNLEARNED = "unlearned"
            const val TAB_SIMPLE = "simple"
        }

        /**
         * A null tab stores a null extra, so getStringExtra returns null and onCreate skips
         * setIndex.
         */
        fun createIntent(context: Context?, tab: String?): Intent {
            val intent = Intent(context, FavoritesActivity::class.java)
            intent.putExtra(KEY_TAB, tab)
            return intent
        }

        fun collectionIntent(context: Context, bookType: Int, collectionBookId: String): Intent {
            val intent = Intent(context, FavoritesActivity::class.java)
            intent.putExtra(KEY_BOOK_TYPE, bookType)
            intent.putExtra(KEY_COLLECTION_BOOK_ID, collectionBookId)
            return intent
        }

        /**
         * A null tipUrl likewise leaves setSelectedDate uncalled.
         */
        fun tipIntent(context: Context?, tipUrl: String?): Intent {
            val intent = Intent(context, FavoritesActivity::class.java)
            intent.putExtra(KEY_TIP_URL, tipUrl)
            return intent
        }
    }
}
