/*
 * Holds an HTTPDNS account ID and secret. isValid requires an account ID of 1–32 ASCII digits and
 * a secret of 1–256 UTF-8 bytes with no surrounding whitespace and no NUL, CR or LF. toString
 * never prints either value.
 */
package com.solvilix.lib.networkexperience.bizcore

class HttpDnsCredentials(
    val accountID: String,
    val secretKey: String,
) {
    val isValid: Boolean
        get() {
            val secretKeyByteCount = secretKey.toByteArray().size
            return accountID.matches(Regex("[0-9]{1,32}")) &&
                secretKeyByteCount in 1..256 &&
                secretKey == secretKey.trim() &&
                secretKey.none { it.code == 0 || it == '\r' || it == '\n' }
        }

    override fun toString(): String {
        return "EMASHTTPDNSCredentials(<redacted>)"
    }
}
