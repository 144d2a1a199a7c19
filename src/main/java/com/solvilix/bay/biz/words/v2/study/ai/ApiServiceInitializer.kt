/*
 * Supplies the AskAiApiService by getting or creating it with the application context held by
 * AndroidAppHolder.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.base.android.AndroidAppHolder

private object ApiServiceInitializer :
    () -> AskAiApiService {

    override fun invoke(): AskAiApiService {
        val context = AndroidAppHolder.get()
        return AskAiApiService.getOrCreate(context)
    }
}
