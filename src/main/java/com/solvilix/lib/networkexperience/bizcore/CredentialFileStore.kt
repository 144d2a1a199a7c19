/*
 * Loads and saves an account id and secret key pair that is kept as encoded text in one file, with
 * one in-memory copy per instance. loadCredentials reads the file only on its first call and then
 * returns the cached result, even when that result is null. saveCredentials takes the "data" field
 * from a response body, checks it with the same parser, and writes it only when nothing is cached
 * yet. Both methods lock the instance and share the loaded flag and the credentials field.
 */
package com.solvilix.lib.networkexperience.bizcore

import java.io.File

class CredentialFileStore(
    private val file: File,
    decode: (String) -> String?,
) {
  private val decoder = decode
  /**
   * Once this is set, the file is not read again, so a failed first read stays null until
   * saveCredentials stores a pair.
   */
  private var loaded = false
  private var credentials: HttpDnsCredentials? = null

  @Synchronized fun loadCredentials(): HttpDnsCredentials? {
    if (!loaded) {
        loaded = true
        // A missing file or unreadable content is caught here and becomes null.
        credentials = try {
            file.inputStream().use { input ->
                // Reads at most 4096 bytes of the encoded credentials
                decodeUtf8(input.readBytesUpTo(4096))?.let { parseCredentials(it) }
            }
        } catch (_: Exception) {
            null
        }
    }
    return credentials
  }

  @Synchronized
  fun saveCredentials(body: ByteArray): Boolean {
    if (body.size > 8192) return false
    val responseText = decodeUtf8(body) ?: return false
    // The encoded "data" text is written to disk as it is, so the file holds the same form that
    // loadCredentials decodes.
    val dataText = parseFlatJsonObject(responseText, setOf("data"))?.get("data") ?: return false
    val parsed = parseCredentials(dataText) ?: return false

    // A pair already cached wins: the same pair returns true without a rewrite, and a different
    // pair returns false with nothing stored. The call is reentrant, so taking the lock again here
    // is allowed.
    val cached = loadCredentials()
    if (cached != null) {
        return cached.accountID == parsed.accountID && cached.secretKey == parsed.secretKey
    }

    // Memory is updated before the write, so this process keeps the pair even if the write fails.
    credentials = parsed
    loaded = true
    val tempFile = File(file.path + ".tmp")
    try {
        file.parentFile?.mkdirs()
        tempFile.outputStream().use { output ->
            output.write(dataText.toByteArray(Charsets.UTF_8))
            output.fd.sync()
        }
        // The text goes to a temp file that is synced first, so the target file is only replaced
        // after the write completes.
        check(tempFile.renameTo(file))
    } catch (_: Exception) {
        // Credentials remain valid for this process.
        tempFile.delete()
    }
    return true
  }

  private fun parseCredentials(value: String): HttpDnsCredentials? =
      try {
        // Encoded text is limited to 4096 bytes, decoded text to 2048 bytes
        if (value.isEmpty() || value.toByteArray(Charsets.UTF_8).size > 4096) {
          null
        } else {
          val decodedText = decoder.invoke(value)?.takeIf { it.toByteArray(Charsets.UTF_8).size <= 2048 }
          val decoded = decodedText?.let { parseFlatJsonObject(it, setOf("account_id", "secret_key")) }?.let {
              HttpDnsCredentials(it.getValue("account_id"), it.getValue("secret_key"))
          }
          decoded?.takeIf { it.isValid }
        }
      } catch (_: Exception) {
        null
      }
}
