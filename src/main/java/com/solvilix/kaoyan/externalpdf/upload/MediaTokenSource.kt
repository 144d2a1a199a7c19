/*
 * Suspending source of a MediaToken, as taken by FileUploader.upload.
 */
package com.solvilix.kaoyan.externalpdf.upload

import com.solvilix.biz.common.model.MediaToken

interface MediaTokenSource {
    suspend fun fetchMediaToken(): MediaToken
}
