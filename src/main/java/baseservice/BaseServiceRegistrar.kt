/*
 * Puts one implementation of each app.base navigation interface into the component registry, where
 * the screens look them up by interface class. Three of them are lambdas over a single activity
 * factory. The rest are the private classes below, each of which turns the interface's calls into
 * intents for the detail, lexicon, favourites and exam-gift activities. A screen finds these
 * services in the registry only after register has run.
 */
package baseservice

import android.content.Context
import android.content.Intent
import app.base.BookFinishNavigator
import app.base.CetIntentFactory
import app.base.CollectIntentFactory
import app.base.ContextIntentFactory
import app.base.ListIntentFactory
import app.base.WordDetailReporter
import app.prilevik.cache.PrileVikCache
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.view.SentenceEasyReviewActivityV2
import com.solvilix.bay.biz.words.speed.newbie.NewbieInviteActivityV2
import com.solvilix.bay.biz.words.speed.tpbiz.cetreceive.CetReceiveActivity
import com.solvilix.bay.biz.words.speed.tpbiz.pgreceive.PgTrailReceiveActivity
import com.solvilix.bay.biz.words.speed.vocab.detail.VocabDetailIntents
import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletStatus
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.CetBizApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.FavoritesActivity
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.LexiconActivity
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.LexiconUnitPreviewActivity
import com.solvilix.biz.notification.NotificationSettingActivity
import notice.NoticeIntentFactory
import registry.ComponentRegistry

/**
 * Registers the words screens' navigation services of app.base, which the book, lexicon, test
 * and study screens get from the registry.
 */
class BaseServiceRegistrar {

    /**
     * Each call maps an interface class to a single instance, and the screens look the service up
     * by that class.
     */
    fun register(registry: ComponentRegistry) {
        registry.register(WordDetailReporter::class.java, VocabDetailReporter())
        registry.register(ListIntentFactory::class.java, LexiconListIntents())
        registry.register(ContextIntentFactory::class.java, FavoritesTabIntents())
        // The collect factory opens the newbie invite screen with the book cover and the flag for
        // a user who still has no book.
        registry.register(CollectIntentFactory::class.java, CollectIntentFactory { context, coverUrl, stillNoUserBook ->
            NewbieInviteActivityV2.createIntent(context, coverUrl, stillNoUserBook)
        })
        registry.register(CetIntentFactory::class.java, ReceiveIntents())
        // The notice factory returns the notification settings screen for the given context.
        registry.register(NoticeIntentFactory::class.java, NoticeIntentFactory { NotificationSettingActivity.createIntent(it) })
        // Unlike the other services, the book-finish navigator starts the sentence easy-review
        // finish screen itself instead of returning an intent. It passes the user book, the status
        // and the date through unchanged.
        registry.register(BookFinishNavigator::class.java, BookFinishNavigator { context, userBook, status, date ->
            context.startActivity(SentenceEasyReviewActivityV2.createFinishIntent(context, userBook, status, date))
        })
    }
}

/** A word's detail screen: the builder form, or the older long form with its arguments in the same order. */
private class VocabDetailReporter : WordDetailReporter {

    /**
     * The builder form passes its builder to VocabDetailIntents.openVocabDetail unchanged.
     */
    override fun loadWordDetail(context: Context, args: WordDetailArgs.Builder) {
        VocabDetailIntents.openVocabDetail(context, args)
    }

    /**
     * Every argument goes to VocabDetailIntents.startVocabDetail in its declared order. A new
     * parameter must therefore be added at the same position in both the signature and the call.
     */
    @Deprecated("")
    override fun reportWordDetail(
        context: Context, isFavorite: Boolean, dictId: String?, vocabId: String,
        needVocab: Boolean, vocab: VocabApi.VocabData?, needSyl: Boolean,
        examples: ArrayList<VocabApi.ExampleData>?, needExample: Boolean,
        pastExamExamples: ArrayList<VocabApi.ExtExampleData>?, needPastExamExample: Boolean,
        originalExamples: ArrayList<VocabApi.OriginalExample>?, needOriginalExample: Boolean,
        sense: CollinsApi.CollinsSenseData?, senseExamples: ArrayList<CollinsApi.CollinsExampleData>?,
        wordFreq: CollinsApi.CollinsWordFreqData?, needWordFreq: Boolean,
        root: RootApi.SingleRootData?, needRoot: Boolean,
        affix: AffixApi.AffixData?, needAffix: Boolean,
        synonyms: SynonymApi.SynonymsData?, needSynonyms: Boolean,
        applet: AppletStatus?, needApplet: Boolean,
        aggNote: NoteApi.AggNoteResp?,
    ) {
        VocabDetailIntents.startVocabDetail(
            context, isFavorite, dictId, vocabId, needVocab, vocab, needSyl, examples, needExample,
            pastExamExamples, needPastExamExample, originalExamples, needOriginalExample, sense,
            senseExamples, wordFreq, needWordFreq, root, needRoot, affix, needAffix, synonyms,
            needSynonyms, applet, needApplet, aggNote
        )
    }
}

/** A book's units in the unit preview, and the word lists. */
private class LexiconListIntents : ListIntentFactory {

    /** The desk's unit button names the current book, whose dictionary the book cache holds. */
    override fun createWordListIntent(context: Context, wordListId: String): Intent {
        // The current book can be missing from the cache. In that case the null-safe chain yields
        // null, which is not equal to true, so the extended-example flag passed on is false.
        val book: PrileVikApi.UserPrileVikData? = PrileVikCache.getUserPrileVik(context)
        // The unit preview of a word list receives the cached dictionary id and whether the
        // current book uses extended examples.
        return LexiconUnitPreviewActivity.createIntent(
            context, wordListId, PrileVikCache.getDictionaryId(context), book?.prilevik?.useExtExample == true
        )
    }

    override fun createUnitIntent(context: Context, bookId: String, planId: String, isUnlocked: Boolean): Intent {
        // The unit preview for a book's plan gets the unlock state as passed in.
        return LexiconUnitPreviewActivity.createIntent(context, bookId, planId, isUnlocked)
    }

    /** The desk's lexicon button: the word lists, opened from the given page. */
    override fun createTopicIntent(context: Context, searchQuery: String): Intent? {
        // The second argument is always 0 and the query is passed as given, so this method never
        // returns null even though its return type allows it.
        return LexiconActivity.createIntentFrom(context, 0, searchQuery)
    }
}

/**
 * The words table's tabs (today, learning, unlearned, simple): the favourites screen's tabs, as the deep link
 * of the same words-table address opens them.
 */
private class FavoritesTabIntents : ContextIntentFactory {

    /**
     * Each method of this factory opens the favourites screen on one tab, chosen by its tab name;
     * this one opens "unlearned".
     */
    override fun createLoginIntent(context: Context): Intent = FavoritesActivity.createIntent(context, "unlearned")

    /**
     * Opens the favourites screen on the "simple" tab.
     */
    override fun createProfileIntent(context: Context): Intent = FavoritesActivity.createIntent(context, "simple")

    /**
     * Opens the favourites screen on the "learning" tab.
     */
    override fun createCourseIntent(context: Context): Intent = FavoritesActivity.createIntent(context, "learning")

    /**
     * Opens the favourites screen on the "today" tab.
     */
    override fun createSearchIntent(context: Context): Intent = FavoritesActivity.createIntent(context, "today")
}

/** The exam gift pages: a CET advert's, or the postgraduate trial's with its cover. */
private class ReceiveIntents : CetIntentFactory {

    /**
     * The plain CET intent opens the postgraduate trial receive screen and passes the unlock flag
     * and the source page through.
     */
    override fun createCetIntent(context: Context, unlockUnit: Boolean, sourcePage: String): Intent =
        PgTrailReceiveActivity.createIntent(context, unlockUnit, sourcePage)

    /**
     * The advert intent opens the CET receive screen with the advert's data and the unlock flag.
     */
    override fun createCetAdIntent(context: Context, data: CetBizApi.CetAd, unlockUnit: Boolean): Intent =
        CetReceiveActivity.createIntent(context, data, unlockUnit)
}
