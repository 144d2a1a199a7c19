/*
 * Extra per-download fields that VModelDownload.fromEntity parses from the JSON in a
 * DownloadEntity's str field.
 */
package com.solvilix.tp.base.download.model

import com.solvilix.base.http.Model

data class DownloadExtendField(
    var fileName: String,
    var isWaited: Boolean,
    var isFailed: Boolean,
    var isEncrypt: Boolean,
    var startTime: Long,
    var bizName: String
) : Model()
