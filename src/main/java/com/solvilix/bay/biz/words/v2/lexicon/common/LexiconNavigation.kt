/*
 * Opens word detail and book detail screens through components looked up in ComponentRegistryImpl.
 * The two word-detail methods build WordDetailArgs that switch on almost every section.
 * openWordDetailByBook takes the dictionary id and both example flags from the book's prilevik
 * settings. openWordDetail always loads past-exam examples and never sets the original-example
 * flag, and lets the caller choose scene loading. openBookDetail starts the intent that
 * BookNavigator builds, and passes on null data unchanged.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common

import android.content.Context
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs
import app.base.BookNavigator
import app.base.WordDetailReporter
import registry.ComponentRegistryImpl

object LexiconNavigation {

@JvmStatic
fun openWordDetailByBook(context: Context, userPrileVikData: UserPrileVikData, vocabId: String) {
    ComponentRegistryImpl.getInstance().get(WordDetailReporter::class.java).loadWordDetail(context, WordDetailArgs.Builder()
            .setDictId(userPrileVikData.prilevik.dictionaryId)
            .withVocabId(vocabId)
            .setLoadVocab(true)
            .setLoadSyllable(true)
            .setLoadExample(true)
            .setLoadPastExamExample(userPrileVikData.prilevik.useExtExample)
            .setLoadOriginalExample(userPrileVikData.prilevik.useOriginalExample)
            .setLoadCollins(true)
            .setLoadSynonym(true)
            .setLoadExamFreq(true)
            .setLoadAffix(true)
            .setLoadAppletStatus(true)
            .setLoadNote(true)
            .setLoadRoot(true))
}

@JvmStatic
fun openWordDetail(context: Context, vocabId: String, loadScene: Boolean, dictId: String?) {
    ComponentRegistryImpl.getInstance().get(WordDetailReporter::class.java).loadWordDetail(context, WordDetailArgs.Builder()
            .withVocabId(vocabId)
            .setLoadVocab(true)
            .setLoadSyllable(true)
            .setLoadExample(true)
            .setLoadPastExamExample(true)
            .setLoadCollins(true)
            .setLoadSynonym(true)
            .setLoadExamFreq(true)
            .setLoadAffix(true)
            .setLoadAppletStatus(true)
            .setLoadNote(true)
            .setLoadScene(loadScene)
            .setLoadRoot(true)
            .apply {
                // A null or empty dictId leaves the builder's dictionary id unset, so the
                // builder's own default applies rather than an empty id.
                if (!dictId.isNullOrEmpty()) {
                    setDictId(dictId)
                }
            })
}

@JvmStatic
fun openBookDetail(context: Context, data: UserPrileVikData?) {
    context.startActivity(ComponentRegistryImpl.getInstance().get(BookNavigator::class.java).createBookDetailIntent(context, data))
}
}
