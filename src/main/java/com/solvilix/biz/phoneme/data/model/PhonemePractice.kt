/*
 * Wraps the list of practice words that Gson reads from the JSON key objects.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PhonemePractice(
    @SerializedName("objects")
    val objects: List<PracticeWord>
)
