/*
 * Wraps a required list of PaperDownloadItem entries in the objects property.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class PaperDownloadData(
        val objects: List<PaperDownloadItem>
)
