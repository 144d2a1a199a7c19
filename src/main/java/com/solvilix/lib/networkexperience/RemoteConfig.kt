/*
 * Holds a fetched remote configuration: versions, fetch time and TTL, kill switch, resolution
 * policy, fallbacks, budgets, feedback buffer, queue and upload settings, allowlist, rules and an
 * optional sample rate. Instances are built only through create, which copies the rules so later
 * changes to the caller's list do not reach the config.
 */
package com.solvilix.lib.networkexperience

import java.util.ArrayList
import java.util.Collections

class RemoteConfig
    /**
     * The constructor is private so that every instance goes through create and its copy of rules.
     */
    private constructor(
        private val schemaVersion: String,
        val configVersion: String,
        private val fetchedAtMillis: Long,
        val ttlMillis: Long,
        val killSwitch: NetworkSessionFlags,
        private val resolutionPolicy: SelectionPolicy,
        val fallbacks: NetworkExperienceConfig,
        val diagnosticBudget: BudgetConfig,
        val feedbackBuffer: FeedbackBuffer,
        private val reliableQueue: ConfigVersion,
        val upload: BudgetConfig3,
        val allowlist: NarrowTargetRule,
        val rules: List<NetworkRule>,
        val sampleRate: Double?,
    ) {
        companion object {
            /**
             * Passes each argument through unchanged except rules. ArrayList copies the element
             * references, and unmodifiableList wraps that copy, so adding to or removing from the
             * stored list throws UnsupportedOperationException.
             */
            fun create(
                schemaVersion: String,
                configVersion: String,
                fetchedAtMillis: Long,
                ttlMillis: Long,
                killSwitch: NetworkSessionFlags,
                resolutionPolicy: SelectionPolicy,
                fallbacks: NetworkExperienceConfig,
                diagnosticBudget: BudgetConfig,
                feedbackBuffer: FeedbackBuffer,
                reliableQueue: ConfigVersion,
                upload: BudgetConfig3,
                allowlist: NarrowTargetRule,
                rules: List<NetworkRule>,
                sampleRate: Double?,
            ): RemoteConfig =
                RemoteConfig(
                    schemaVersion = schemaVersion,
                    configVersion = configVersion,
                    fetchedAtMillis = fetchedAtMillis,
                    ttlMillis = ttlMillis,
                    killSwitch = killSwitch,
                    resolutionPolicy = resolutionPolicy,
                    fallbacks = fallbacks,
                    diagnosticBudget = diagnosticBudget,
                    feedbackBuffer = feedbackBuffer,
                    reliableQueue = reliableQueue,
                    upload = upload,
                    allowlist = allowlist,
                    rules = Collections.unmodifiableList(ArrayList(rules)),
                    sampleRate = sampleRate,
                )
        }
    }
