/*
 * Holds the result of a user check-in as parsed by Gson from JSON, with each property bound to its
 * JSON key by @SerializedName. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor, and keys absent from the payload keep their defaults: zero or false for
 * the core stats, and null for the level-up and per-skill fields.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserCheckinInfo(
    /** 时长 */
    @SerializedName("duration")
    val duration: Int = 0,

    /** 文章字数 */
    @SerializedName("text_word_count")
    val textWordCount: Int = 0,

    /** 等级 */
    @SerializedName("level")
    val level: Int = 0,

    /** 完成数 */
    @SerializedName("finished_count")
    val finishedCount: Int = 0,

    /** 分数 */
    @SerializedName("score")
    val score: Int = 0,

    /** 额外分数 */
    @SerializedName("extra_score")
    val extraScore: Int = 0,

    /** 是否升级 */
    @SerializedName("level_up")
    val levelUp: Boolean = false,

    @SerializedName("new_level")
    val newLevel: Int? = null,

    @SerializedName("new_level_name")
    val newLevelName: String? = null,

    @SerializedName("checkin_days")
    val checkinDays: Int? = null,

    @SerializedName("phone_recog")
    val phoneRecog: Int? = null,

    @SerializedName("word_listening")
    val wordListening: Int? = null,

    @SerializedName("main_idea")
    val mainIdea: Int? = null,

    @SerializedName("echoing")
    val echoing: Int? = null,

    @SerializedName("shadowing")
    val shadowing: Int? = null,

    @SerializedName("listening_comprehension")
    val listeningComprehension: Int? = null
)
