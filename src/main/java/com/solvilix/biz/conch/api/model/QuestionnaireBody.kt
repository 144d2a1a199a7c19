/*
 * Gson request body sending questionnaire answers as a string-to-string map.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuestionnaireBody(
    @SerializedName("answers")
    val answers: Map<String, String>
)
