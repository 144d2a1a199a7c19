/*
 * Wraps the JSON array under the key objects as a list of ExerciseObject.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Exercises(@SerializedName("objects") val objects: List<ExerciseObject>)
