/*
 * Holds one question record as Gson reads it from JSON, with each property bound to its wire key
 * through SerializedName. Many optional field groups sit side by side: audio and image URL lists,
 * choices with an answer, phone-recognition and word-listening variants, echoing and shadowing
 * stems, and bilingual lists. Only id has no default when the class is built in Kotlin, and most
 * other properties default to null. Values whose JSON shape is not fixed, answer and explanation,
 * stay as raw JsonElement for later code to read.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class and its members, which Gson
 * reaches by reflection. The explanations property is transient, so Gson skips it when reading and
 * writing. The explanation key fills explanationRaw instead, and explanations holds a value only
 * when code passes one to the constructor or to copy.
 */
@Keep
data class Question(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("section_id")
    val sectionId: String = "",
    @SerializedName("object_type")
    val objectType: Int = 0,
    @SerializedName("audio_name")
    val audioName: String? = null,
    @SerializedName("audio_url")
    val audioUrl: String? = null,
    @SerializedName("audio_urls")
    val audioUrls: List<String>? = null,
    @SerializedName("intro_audio_urls")
    val introAudioUrls: List<String>? = null,
    @SerializedName("duration")
    val duration: Double? = null,
    @SerializedName("img_urls")
    val imgUrls: List<String>? = null,
    @SerializedName("img_urls_list")
    val imgUrlsList: List<List<String>>? = null,
    @SerializedName("caption_urls")
    val captionUrls: List<String>? = null,
    @SerializedName("word")
    val word: Word? = null,
    @SerializedName("stem")
    val stem: String? = null,
    @SerializedName("choices")
    val choices: List<String>? = null,
    @SerializedName("answer")
    val answer: JsonElement? = null,
    @SerializedName("answer_index")
    val answerIndex: Int? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("explanation")
    val explanationRaw: JsonElement? = null,
    @SerializedName("tips")
    val tips: String? = null,
    @SerializedName("phone_recog_stem")
    val phoneRecogStem: String? = null,
    @SerializedName("phone_recog_choices")
    val phoneRecogChoices: List<String>? = null,
    @SerializedName("phone_recog_answer")
    val phoneRecogAnswer: String? = null,
    @SerializedName("word_listening_choices")
    val wordListeningChoices: List<String>? = null,
    @SerializedName("word_listening_answer")
    val wordListeningAnswer: String? = null,
    @SerializedName("sentence")
    val sentence: String? = null,
    @SerializedName("translation")
    val translation: String? = null,
    @SerializedName("echoing_stem")
    val echoingStem: String? = null,
    @SerializedName("shadowing_stem")
    val shadowingStem: String? = null,
    @SerializedName("key_terms")
    val keyTerms: List<Bilingual>? = null,
    @SerializedName("usage_scenes")
    val usageScenes: List<Bilingual>? = null,
    @Transient
    val explanations: List<Explanation>? = null,
    @SerializedName("video_url")
    val videoUrl: String? = null,
    @SerializedName("video_name")
    val videoName: String? = null,
    @SerializedName("audio_length")
    val audioLength: Double? = null,
    @SerializedName("key_sentences")
    val keySentences: List<Bilingual>? = null,
    @SerializedName("bilingual")
    val bilingual: Bilingual? = null,
    @SerializedName("bilinguals")
    val bilinguals: List<Bilingual>? = null,
    @SerializedName("text")
    val text: String? = null
)
