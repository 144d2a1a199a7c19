/*
 * Declares one suspending call that yields the guide model from any source.
 */
package com.solvilix.biz.phoneme.guide

import com.solvilix.biz.phoneme.data.model.GuideModel

interface GuideDataSource {
    suspend fun fetchGuide(): GuideModel
}
