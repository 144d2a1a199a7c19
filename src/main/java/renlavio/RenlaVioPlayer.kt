/*
 * Opens a word detail view for a vocabulary id through the WordDetailReporter looked up in the
 * component registry.
 */
package renlavio

import android.content.Context
import app.base.WordDetailReporter
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs
import registry.ComponentRegistryImpl

object RenlaVioPlayer {
// 打开单词详情页
fun openWordDetail(context: Context, vocabId: String) {
    // Every load option on the builder is set to true, so the request asks for the vocab,
    // syllables, examples, past exam examples, Collins, synonyms, exam frequency, affixes, applet
    // status, notes and roots together.
    ComponentRegistryImpl.getInstance().get(WordDetailReporter::class.java).loadWordDetail(
        context,
        WordDetailArgs.Builder()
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
            .setLoadRoot(true)
    )
}
}
