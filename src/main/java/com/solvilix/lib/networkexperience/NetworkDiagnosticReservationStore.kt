package com.solvilix.lib.networkexperience

import android.util.AtomicFile
import java.io.File

/** A file operation of the reservation store, reported to its observer. */
internal enum class NetworkDiagnosticReservationStoreFileOperation { READ, WRITE }

/**
 * The diagnostic reservations of the last two days, kept in one file under the no-backup
 * directory (one record a line), so that the daily and cooldown limits hold across restarts.
 */
internal class NetworkDiagnosticReservationStore private constructor(
    private val file: AtomicFile,
    private val onOperation: (NetworkDiagnosticReservationStoreFileOperation) -> Unit,
) {
    fun key(): String = file.baseFile.canonicalPath

    @Synchronized
    fun snapshot(nowMillis: Long): Result<NetworkDiagnosticReservationSnapshot> = runCatching {
        NetworkDiagnosticReservationSnapshot.create(read(nowMillis))
    }

    @Synchronized
    fun write(record: NetworkDiagnosticReservationRecord, nowMillis: Long): Result<Unit> = runCatching {
        val records = read(nowMillis) + record
        onOperation(NetworkDiagnosticReservationStoreFileOperation.WRITE)
        val stream = file.startWrite()
        try {
            stream.write(records.joinToString("") {
                "${it.reservationId}|${it.dailyDeviceTokenDigest}|${it.targetDigest}|${it.deviceTokenDay}|${it.timestampMillis}\n"
            }.toByteArray(Charsets.UTF_8))
            file.finishWrite(stream)
        } catch (e: Exception) {
            file.failWrite(stream)
            throw e
        }
    }

    // Records older than two days no longer count against any limit and are dropped.
    private fun read(nowMillis: Long): List<NetworkDiagnosticReservationRecord> {
        if (!file.baseFile.exists()) return emptyList()
        onOperation(NetworkDiagnosticReservationStoreFileOperation.READ)
        return String(file.readFully(), Charsets.UTF_8).lineSequence().filter { it.isNotBlank() }.mapNotNull { line ->
            val parts = line.split('|')
            if (parts.size != 5) return@mapNotNull null
            NetworkDiagnosticReservationRecord.create(parts[0], parts[1], parts[2], parts[3], parts[4].toLongOrNull() ?: return@mapNotNull null)
        }.filter { nowMillis - it.timestampMillis < 2 * 86_400_000L }.toList()
    }

    companion object {
        fun create(
            directory: File,
            onOperation: (NetworkDiagnosticReservationStoreFileOperation) -> Unit,
        ): NetworkDiagnosticReservationStore {
            check(directory.isDirectory || directory.mkdirs()) { "diagnostic reservation directory is unavailable" }
            return NetworkDiagnosticReservationStore(AtomicFile(File(directory, "network-diagnostic-reservations")), onOperation)
        }
    }
}
