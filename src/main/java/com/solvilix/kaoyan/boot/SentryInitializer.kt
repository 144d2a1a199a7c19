/*
 * Once privacy is accepted, replaces the current Sentry hub's traces sampler. ui.load transactions
 * get their own rate, and every other transaction goes to the sampler that was there before.
 */
package com.solvilix.kaoyan.boot

import android.content.Context
import initializer.ModuleInitializer
import io.sentry.Sentry
import io.sentry.SentryOptions
import tracing.TraceSampling

class SentryInitializer : ModuleInitializer {

    override fun initWhenPrivacyAccepted(context: Context) {
        val options = Sentry.getCurrentHub().options

        // The old sampler is captured before the swap. If none was set, non-ui.load transactions
        // get null.
        val tracesSampler = options.tracesSampler
        options.tracesSampler = SentryOptions.TracesSamplerCallback { context ->
            if ("ui.load" == context.transactionContext.operation) {
                // Only a positive Double counts. For example, 0.0, a Float or a String falls back
                // to TraceSampling.defaultRate.
                val custom: Double? = context.customSamplingContext?.get("key_custom_sample_rate").let { v -> if (v is Double) v else null }
                if (custom != null && custom > 0) {
                    return@TracesSamplerCallback custom
                }
                return@TracesSamplerCallback TraceSampling.defaultRate
            }
            tracesSampler?.sample(context)
        }
    }
}
