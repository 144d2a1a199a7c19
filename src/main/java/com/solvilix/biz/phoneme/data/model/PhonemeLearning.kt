/*
 * Holds one phoneme lesson's learning material as Gson parses it from JSON. The detail, tip and
 * note sections each carry text, an audio duration and a list of audio URLs, alongside lists of
 * image and video URLs. Because the Kotlin property names differ from the snake_case JSON keys,
 * each @SerializedName value, not the property name, must match the payload.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PhonemeLearning(
	@SerializedName("id")
	val id: String,
	@SerializedName("lesson_id")
	val lessonId: String,
	@SerializedName("content")
	val content: String,
	@SerializedName("raw_content")
	val rawContent: String,
	@SerializedName("detail_audio_duration")
	val detailAudioDuration: Double,
	@SerializedName("detail_contents")
	val detailContents: List<String>,
	@SerializedName("tip_audio_duration")
	val tipAudioDuration: Double,
	@SerializedName("tip_content")
	val tipContent: String,
	@SerializedName("tip_practicing_content")
	val tipPracticingContent: String,
	@SerializedName("note_audio_duration")
	val noteAudioDuration: Double,
	@SerializedName("note_content")
	val noteContent: String,
	@SerializedName("title_word")
	val titleWord: String,
	@SerializedName("detail_audio_urls")
	val detailAudioUrls: List<String>,
	@SerializedName("detail_image_urls")
	val detailImageUrls: List<String>,
	@SerializedName("tip_audio_urls")
	val tipAudioUrls: List<String>,
	@SerializedName("video_urls")
	val videoUrls: List<String>,
	@SerializedName("note_audio_urls")
	val noteAudioUrls: List<String>
)
