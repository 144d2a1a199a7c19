/*
 * Contract for suspending file upload using a media token, returning a result.
 */
package com.solvilix.kaoyan.externalpdf.upload

import com.solvilix.biz.common.model.MediaToken
import java.io.File

interface FileUploader {
    suspend fun upload(mediaToken: MediaToken, file: File, controller: UploadController): UploadResult
}
