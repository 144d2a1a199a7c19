/*
 * Rate-limits network diagnostic reservations. `reserve` validates the request, resolves one
 * effective budget and hashes the device token and target, then checks limits under a lock on a
 * coordinator before persisting a new record. Persisted records from the store snapshot enforce
 * the per-device daily limit and the per-target cooldown. The coordinator's in-memory items
 * enforce the system-wide and per-target per-minute limits. Ledgers whose stores yield the same
 * key share one coordinator from the registry, so they share its lock and minute counts.
 */
package com.solvilix.lib.networkexperience

import java.io.File
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

internal class NetworkDiagnosticBudgetLedger private constructor(
    file: File,
    onOperation: (NetworkDiagnosticReservationStoreFileOperation) -> Unit,
    private val reservationIdProvider: () -> String
) {
    /**
     * If store creation throws, the failure is swallowed into null, and `hasStore` reports it.
     * Requests that pass validation then end as STORAGE_UNAVAILABLE.
     */
    private val store: NetworkDiagnosticReservationStore? = runCatching {
        NetworkDiagnosticReservationStore.create(file, onOperation)
    }.getOrNull()
    val hasStore: Boolean
        get() = store != null
    /**
     * The coordinator serves both as the lock object and as the holder of this minute's
     * reservations. Without a store, a private EventQueue is used instead.
     */
    private val coordinator = store?.key()
        ?.let(NetworkDiagnosticBudgetCoordinatorRegistry::coordinator)
        ?: EventQueue()

    fun reserve(
        dailyDeviceToken: DailyDeviceToken,
        target: ClassifiedTarget,
        nowMillis: Long,
        globalBudget: BudgetConfig,
        ruleBudgetOverride: BudgetConfig
    ): NetworkDiagnosticBudgetReservationOutcome {
        // The host is lowercased before validation and hashing, so case variants of one host share
        // a target digest and therefore a cooldown.
        val normalizedHost = target.host.lowercase(Locale.US)
        if (!isValidRequest(
                token = dailyDeviceToken,
                host = normalizedHost,
                routeId = target.routeId,
                nowMillis = nowMillis,
                globalBudget = globalBudget,
                ruleBudgetOverride = ruleBudgetOverride
            )
        ) {
            return invalidInput()
        }

        val effectiveBudget = BudgetPolicy.resolve(globalBudget, ruleBudgetOverride)
        // A zero in any of these limits turns reservations off. This returns DISABLED before
        // storage is touched.
        if (
            effectiveBudget.deviceDailyLimit == 0 ||
            effectiveBudget.systemMinuteLimit == 0 ||
            effectiveBudget.sameTargetMinuteLimit == 0
        ) {
            return disabled()
        }

        val targetStore = store ?: return storageUnavailable()
        // The fixed prefixes separate the two digest kinds, so a token and a target built from
        // equal text still hash differently. Records keep only these digests.
        val deviceTokenDigest = sha256Hex("mne|network-diagnostic-budget|daily-token|v1|${dailyDeviceToken.dailyDeviceToken}")
        val targetDigest = sha256Hex("mne|network-diagnostic-budget|target|v1|$normalizedHost|${target.routeId}")

        // The whole check-then-write sequence runs under the coordinator lock. Without it, two
        // concurrent callers could both pass a limit and together exceed it.
        return synchronized(coordinator) {
            reserveWithinStore(
                store = targetStore,
                dailyDeviceToken = dailyDeviceToken,
                deviceTokenDigest = deviceTokenDigest,
                targetDigest = targetDigest,
                nowMillis = nowMillis,
                budget = effectiveBudget
            )
        }
    }

    private fun reserveWithinStore(
        store: NetworkDiagnosticReservationStore,
        dailyDeviceToken: DailyDeviceToken,
        deviceTokenDigest: String,
        targetDigest: String,
        nowMillis: Long,
        budget: BudgetConfig
    ): NetworkDiagnosticBudgetReservationOutcome {
        val records = store.snapshot(nowMillis).getOrNull()?.records
            ?: return storageUnavailable()
        // Pruning runs before the minute limits are counted, so those limits see only the current
        // minute bucket.
        pruneMinuteReservations(nowMillis)

        // With a deviceDailyLimit of 3, three records for this token digest on this day deny the
        // fourth request.
        if (records.count {
                it.dailyDeviceTokenDigest == deviceTokenDigest && it.deviceTokenDay == dailyDeviceToken.deviceTokenDay
            } >= budget.deviceDailyLimit
        ) {
            return denied(NetworkDiagnosticBudgetDenialReason.DEVICE_DAILY_LIMIT)
        }

        // With cooldownSeconds 3600 and now 10_000_000, cooldownStart is 6_400_000. Because the
        // comparison is strict, a record at exactly 6_400_000 no longer blocks.
        val cooldownStart = nowMillis - budget.cooldownSeconds * 1_000L
        if (records.any { it.targetDigest == targetDigest && it.timestampMillis > cooldownStart }) {
            return denied(NetworkDiagnosticBudgetDenialReason.SAME_TARGET_COOLDOWN)
        }
        if (coordinator.items.size >= budget.systemMinuteLimit) {
            return denied(NetworkDiagnosticBudgetDenialReason.SYSTEM_MINUTE_LIMIT)
        }
        if (coordinator.items.count { it.targetDigest == targetDigest } >= budget.sameTargetMinuteLimit) {
            return denied(NetworkDiagnosticBudgetDenialReason.SAME_TARGET_MINUTE_LIMIT)
        }

        // An exception from the provider becomes INVALID_INPUT instead of propagating to the
        // caller.
        val reservationId = try {
            reservationIdProvider()
        } catch (e: Exception) {
            return invalidInput()
        }
        // The id must be a well-formed UUID and must not collide, ignoring case, with any stored
        // reservation id.
        if (!reservationId.isValidUuid() || records.any { it.reservationId.equals(reservationId, ignoreCase = true) }) {
            return invalidInput()
        }

        // The id is lowercased, so the stored id matches the one returned in Granted. A null from
        // create maps to INVALID_INPUT.
        val record = NetworkDiagnosticReservationRecord.create(
            reservationID = reservationId.lowercase(Locale.US),
            dailyDeviceTokenDigest = deviceTokenDigest,
            targetDigest = targetDigest,
            deviceTokenDay = dailyDeviceToken.deviceTokenDay,
            timestampMillis = nowMillis
        ) ?: return invalidInput()

        // The minute entry is added only after a successful write, so a failed write consumes no
        // minute budget.
        if (store.write(record, nowMillis).isFailure) return storageUnavailable()
        coordinator.items.add(MinuteReservation(reservedAtEpochMillis = nowMillis, targetDigest = targetDigest))
        return NetworkDiagnosticBudgetReservationOutcome.Granted.create(reservationId.lowercase(Locale.US))
    }

    /**
     * The window is fixed, not sliding. For example, at now 125_000 the bucket starts at 120_000,
     * so an entry at 119_999 is removed while one at 120_000 stays.
     */
    private fun pruneMinuteReservations(nowMillis: Long) {
        val currentMinute = floorToBucket(nowMillis, 60_000L)
        coordinator.items.removeAll { it.reservedAtEpochMillis < currentMinute }
    }

    /**
     * The token must equal the day formatted from nowMillis. Both budgets are checked, even though
     * only the resolved one is enforced.
     */
    private fun isValidRequest(
        token: DailyDeviceToken,
        host: String,
        routeId: String,
        nowMillis: Long,
        globalBudget: BudgetConfig,
        ruleBudgetOverride: BudgetConfig
    ): Boolean = (token.dailyDeviceToken matches reservationIdPattern) &&
        token.deviceTokenDay == TimestampFormat.formatDate(nowMillis) &&
        host.isValidHostname() &&
        (routeId matches identifierPattern) &&
        globalBudget.isValidBudget() &&
        ruleBudgetOverride.isValidBudget()

    /**
     * These ranges hold, among others, the cooldown between one hour and one day and the device
     * limit at no more than 3.
     */
    private fun BudgetConfig.isValidBudget(): Boolean = deviceDailyLimit in 0..3 &&
        cooldownSeconds in 3_600..86_400 &&
        systemDailyLimit in 100..3_000 &&
        maxRuleEntries in 0..65_536 &&
        systemMinuteLimit in 0..1_200 &&
        sameTargetMinuteLimit in 0..300

    /**
     * Any non-ASCII character fails here, which confines isLetterOrDigit to ASCII letters and
     * digits. An empty label, as from "a..b" or a trailing dot, rejects the host, as does a label
     * of more than 63 characters or one starting or ending with '-'.
     */
    private fun String.isValidHostname(): Boolean {
        if (isEmpty() || length > 253 || any { it.code > 0x7f }) return false
        return split('.').all { label ->
            label.isNotEmpty() &&
                label.length <= 63 &&
                label.first().isLetterOrDigit() &&
                label.last().isLetterOrDigit() &&
                label.all { it.isLetterOrDigit() || it == '-' }
        }
    }

    private fun denied(reason: NetworkDiagnosticBudgetDenialReason): NetworkDiagnosticBudgetReservationOutcome.Denied =
        NetworkDiagnosticBudgetReservationOutcome.Denied.create(reason)

    private fun invalidInput(): NetworkDiagnosticBudgetReservationOutcome.Denied =
        denied(NetworkDiagnosticBudgetDenialReason.INVALID_INPUT)

    private fun disabled(): NetworkDiagnosticBudgetReservationOutcome.Denied =
        denied(NetworkDiagnosticBudgetDenialReason.DISABLED)

    private fun storageUnavailable(): NetworkDiagnosticBudgetReservationOutcome.Denied =
        denied(NetworkDiagnosticBudgetDenialReason.STORAGE_UNAVAILABLE)

    /**
     * The regex restricts the version and variant digits. Parsing and re-printing then confirms
     * the text is in canonical form.
     */
    private fun String.isValidUuid(): Boolean {
        if (!(this matches uuidPattern)) return false
        return runCatching { UUID.fromString(this).toString().equals(this, ignoreCase = true) }.getOrDefault(false)
    }

    /**
     * Produces 64 lowercase hex characters. The mask keeps negative bytes from printing as
     * sign-extended values.
     */
    private fun sha256Hex(source: String): String = MessageDigest.getInstance("SHA-256")
        .digest(source.toByteArray(StandardCharsets.UTF_8))
        .joinToString(separator = "") { "%02x".format(it.toInt() and 0xff) }

    /**
     * A fixed string keeps the store, the coordinator and the provider out of logs.
     */
    override fun toString(): String = "NetworkDiagnosticBudgetLedger(<redacted>)"

    companion object {
        private val reservationIdPattern = Regex("^d1_[A-Za-z0-9_-]{43}$")
        private val identifierPattern = Regex("^[A-Za-z0-9._:-]{1,128}$")
        private val uuidPattern = Regex(
            "^[0-9a-f]{8}-[0-9a-f]{4}-[1-5][0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}$",
            RegexOption.IGNORE_CASE
        )

        /**
         * The production factory passes a no-op operation callback.
         */
        fun create(
            noBackupRoot: File,
            reservationIDProvider: () -> String
        ): NetworkDiagnosticBudgetLedger = NetworkDiagnosticBudgetLedger(
            file = noBackupRoot,
            onOperation = {},
            reservationIdProvider = reservationIDProvider
        )
    }
}

/** The start of the bucket of [sizeMillis] that holds [millis]. */
private fun floorToBucket(millis: Long, sizeMillis: Long): Long = Math.floorDiv(millis, sizeMillis) * sizeMillis
