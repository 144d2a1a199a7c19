/*
 * Supplies a network identity built from a 32-byte per-installation secret, stored with
 * AtomicFile, and a random ID made fresh for each instance. The constructor loads the secret, or
 * creates and writes it on first run, so identityAt only passes the secret, appId and timestamp to
 * DeviceTokenGenerator.
 */
package com.solvilix.lib.networkexperience.bizcore

import android.util.AtomicFile
import com.solvilix.lib.networkexperience.DeviceTokenGenerator
import com.solvilix.lib.networkexperience.IdentityProvider
import com.solvilix.lib.networkexperience.NetworkState
import java.io.File
import java.security.SecureRandom
import java.util.UUID

internal class InstallationSecretProvider(
    directory: File,
    private val appId: String,
) : IdentityProvider {
    private val secret: ByteArray
    /**
     * This ID is never persisted, so it differs for each instance.
     */
    private val installationId: String = UUID.randomUUID().toString()

    init {
        val legacyHyphenFile = File(directory, "network-experience-installation-secret")
        val legacyUnderscoreFile = File(directory, "network_experience_installation_secret")
        // The underscore-named file is used only when the hyphenated file and its backup are both
        // absent and the underscore file or its backup exists; new installs therefore use the
        // hyphenated name.
        val useUnderscoreFile = !legacyHyphenFile.exists() &&
            !File(legacyHyphenFile.path + ".bak").exists() &&
            (legacyUnderscoreFile.exists() || File(legacyUnderscoreFile.path + ".bak").exists())
        val atomicFile = AtomicFile(if (useUnderscoreFile) legacyUnderscoreFile else legacyHyphenFile)
        val baseFileExists = atomicFile.baseFile.exists()
        // The AtomicFile ".bak" backup counts as existing data, so readFully can recover it after
        // an interrupted write instead of a new secret being generated.
        val backupFileExists = File(atomicFile.baseFile.path + ".bak").exists()
        secret = if (!baseFileExists && !backupFileExists) {
            ByteArray(32).also {
                SecureRandom().nextBytes(it)
                val stream = atomicFile.startWrite()
                try {
                    stream.write(it)
                    atomicFile.finishWrite(stream)
                } catch (exception: Exception) {
                    // The partial write is discarded and the exception propagates, so construction
                    // fails.
                    atomicFile.failWrite(stream)
                    throw exception
                }
            }
        } else {
            val shouldCreate = atomicFile.readFully()
            // A stored file of any other length throws IllegalStateException.
            check(shouldCreate.size == 32)
            shouldCreate
        }
    }

    override fun identityAt(timeMillis: Long): NetworkState {
        return NetworkState(
            deviceToken = DeviceTokenGenerator.deriveDeviceToken(
                secret,
                appId,
                timeMillis,
            ),
            appSessionId = installationId,
        )
    }
}
