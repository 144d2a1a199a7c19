/*
 * Sealed set of four outcomes for a reliable upload attempt, so a when over it can be exhaustive.
 * Acknowledged and Retained carry data and are built through their create factories, while Empty
 * and Busy are singletons compared by identity.
 */
package com.solvilix.lib.networkexperience

public sealed class ReliableUploadResult {
    /**
     * Both counts are private, so outside code sees them only in toString; no range checks are
     * made.
     */
    public class Acknowledged private constructor(
        private val eventCount: Int,
        private val rejectedCount: Int,
    ) : ReliableUploadResult() {
        override fun toString(): String {
            return "ReliableNetworkUploadResult.Acknowledged(" +
                "eventCount=$eventCount, rejectedCount=$rejectedCount)"
        }

        public companion object {
            public fun create(eventCount: Int, rejectedCount: Int): Acknowledged {
                return Acknowledged(eventCount, rejectedCount)
            }
        }
    }

    /**
     * Only retryAfterSeconds is readable outside; the reason appears only in toString, and a null
     * delay is allowed.
     */
    public class Retained private constructor(
        private val reason: ReliableNetworkUploadRetentionReason,
        public val retryAfterSeconds: Int?,
    ) : ReliableUploadResult() {
        override fun toString(): String {
            return "ReliableNetworkUploadResult.Retained(" +
                "reason=$reason, retryAfterSeconds=$retryAfterSeconds)"
        }

        public companion object {
            public fun create(
                reason: ReliableNetworkUploadRetentionReason,
                retryAfterSeconds: Int?,
            ): Retained {
                return Retained(reason, retryAfterSeconds)
            }
        }
    }

    public object Empty : ReliableUploadResult() {
        override fun toString(): String = "ReliableNetworkUploadResult.Empty"
    }

    public object Busy : ReliableUploadResult() {
        override fun toString(): String = "ReliableNetworkUploadResult.Busy"
    }
}
