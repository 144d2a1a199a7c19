/*
 * Describes one word-training item that Gson reads from JSON. It holds the word and stem, choice
 * and answer lists for the writing and listening exercises, media names and URLs, and a nested
 * Word detail.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-argument constructor that Gson can use;
 * keys missing from the JSON then keep these empty defaults instead of null.
 */
@Keep
data class WordTrain(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("task_id")
    val taskId: String = "",

    @SerializedName("word")
    val word: String = "",

    @SerializedName("stem")
    val stem: String = "",

    @SerializedName("writing_choices")
    val writingChoices: List<String> = emptyList(),

    @SerializedName("writing_answer")
    val writingAnswer: List<String> = emptyList(),

    @SerializedName("listening_choices")
    val listeningChoices: List<String> = emptyList(),

    @SerializedName("listening_answer")
    val listeningAnswer: List<String> = emptyList(),

    @SerializedName("audio_name")
    val audioName: String = "",

    @SerializedName("img_name")
    val imgName: String = "",

    @SerializedName("word_detail")
    val wordDetail: Word = Word(),

    @SerializedName("img_url")
    val imgUrl: String = "",

    @SerializedName("audio_url")
    val audioUrl: String = ""
)
