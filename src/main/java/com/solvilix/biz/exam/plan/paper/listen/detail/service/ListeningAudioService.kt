/*
 * Subclass of BackAudioService that adds no behaviour beyond MethodTrace calls. Its companion
 * builds the explicit Intent that names this service class.
 */
package com.solvilix.biz.exam.plan.paper.listen.detail.service

import android.content.Context
import android.content.Intent
import com.solvilix.biz.base.media.audio.proxy.BackAudioService
import com.solvilix.lib.anr.mt.MethodTrace

class ListeningAudioService : BackAudioService() {
    init {
        MethodTrace.enter(6204)
        MethodTrace.exit(6204)
    }

    companion object {
        init {
            MethodTrace.enter(6205)
            MethodTrace.exit(6205)
        }

        /**
         * The returned Intent targets ListeningAudioService by class and carries no extras.
         */
        fun createIntent(context: Context): Intent {
            MethodTrace.enter(6201)
            val intent = Intent(context, ListeningAudioService::class.java)
            MethodTrace.exit(6201)
            return intent
        }
    }
}
