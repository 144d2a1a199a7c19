/*
 * Builds the web-view intent that opens the import page for one import id, which is carried in the
 * page URL as a query parameter.
 */
package com.solvilix.kaoyan.externalpdf.entry

import android.content.Context
import android.content.Intent
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.kaoyan.externalpdf.web.ExternalPdfImportPageRegistry
import java.net.URLEncoder
import java.util.UUID

object ExternalPdfImportIntents {
    fun createIntent(context: Context, importId: UUID): Intent =
        WebIntentBuilder(context)
            .url(buildImportUrl(importId))
            .listener(DefaultWebViewListener::class.java)
            .createIntent()

    /**
     * Returns null, building nothing, when ExternalPdfImportPageRegistry.perform reports true for
     * the id; otherwise it returns a new intent from createIntent.
     */
    fun createIntentUnlessRegistered(context: Context, importId: UUID): Intent? {
        if (ExternalPdfImportPageRegistry.perform(importId)) {
            return null
        }
        return createIntent(context, importId)
    }

    fun buildImportUrl(importId: UUID): String {
        // A UUID string holds only hex digits and hyphens, so the encoding leaves it unchanged;
        // 123e4567-e89b-12d3-a456-426614174000 passes through as is.
        val encodedId = URLEncoder.encode(importId.toString(), Charsets.UTF_8.name())
        return "https://web.example/exam-mentor/major-recite?import_id=$encodedId&solvilix_immersive_mode=true"
    }
}
