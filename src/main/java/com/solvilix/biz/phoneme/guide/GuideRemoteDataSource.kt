/*
 * Supplies the guide by delegating to the API service; any failure reaches the caller unchanged.
 */
package com.solvilix.biz.phoneme.guide

import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.data.model.GuideModel

class GuideRemoteDataSource(
    private val api: PhonemeApiService
) : GuideDataSource {
    override suspend fun fetchGuide(): GuideModel = api.getGuide()
}
