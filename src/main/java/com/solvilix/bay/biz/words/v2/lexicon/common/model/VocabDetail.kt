/*
 * Mutable record of one vocabulary entry with id, word, sense, pos and ipa strings; audioData is
 * optional and defaults to null.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.model

import androidx.annotation.Keep
import app.audio3.AudioSource

@Keep
data class VocabDetail(var id: String,
                       var word: String,
                       var sense: String,
                       var pos: String,
                       var ipa: String,
                       var audioData: AudioSource? = null)
