/*
 * Gson-mapped record pairing a word and a sentence with their translations, plus two optional
 * audio fields.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Explanation(
    @SerializedName("word")
    val word: String = "",
    @SerializedName("word_trans")
    val wordTrans: String = "",
    @SerializedName("sentence")
    val sentence: String = "",
    @SerializedName("sentence_trans")
    val sentenceTrans: String = "",
    @SerializedName("audio_url")
    val audioUrl: String? = null,
    @SerializedName("audio")
    val audio: String? = null
)
