/*
 * Models the three states of a guide load: in progress, loaded model, or failure message.
 */
package com.solvilix.biz.phoneme.guide

import com.solvilix.biz.phoneme.data.model.GuideModel

sealed class GuideResult {
    object Loading : GuideResult()
    data class Success(val guide: GuideModel) : GuideResult()
    data class Error(val message: String) : GuideResult()
}
