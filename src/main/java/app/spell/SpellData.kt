package app.spell

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi

/** One spell question: the word, and whether its Collins senses (and their Chinese-English form) are shown. */
data class SpellData(val vocabData: VocabApi.VocabData, val collinsEnabled: Boolean, val collinsCnEnEnabled: Boolean)
