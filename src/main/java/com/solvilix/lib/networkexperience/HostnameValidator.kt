/*
 * Decides whether a string is a plain DNS-style host name. It refuses empty or overlong values,
 * anything with a colon, and anything that reads as a numeric IPv4 form, before checking each
 * dot-separated label's length and characters.
 */
package com.solvilix.lib.networkexperience

internal object HostnameValidator {

    private fun isHostnameChar(c: Char): Boolean {
        return c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9'
    }

    // Numeric address forms with one to four parts; the last part covers the remaining bytes.
    private fun isIpv4Address(s: String): Boolean {
        val parts = s.split('.')
        if (parts.isEmpty() || parts.size > 4) return false
        if (parts.any { it.isEmpty() }) return false
        // A part that parseNumber cannot read ends the whole check with false through the
        // non-local return, so "1.2.x" fails here.
        val numbers = parts.map { parseNumber(it) ?: return false }
        return when (numbers.size) {
            1 -> numbers[0] <= 0xFFFF_FFFFL
            2 -> numbers[0] <= 0xFFL && numbers[1] <= 0xFF_FFFFL
            3 -> numbers[0] <= 0xFFL && numbers[1] <= 0xFFL && numbers[2] <= 0xFFFFL
            4 -> numbers.all { it <= 0xFFL }
            else -> false
        }
    }

    private fun parseNumber(s: String): Long? {
        val (digits, radix) = when {
            s.startsWith("0x", ignoreCase = true) -> s.drop(2) to 16
            // A leading zero means octal, so "010" reads as 8, while "08" fails because 8 is not
            // an octal digit.
            s.length > 1 && s.startsWith('0') -> s.drop(1) to 8
            else -> s to 10
        }
        if (digits.isEmpty()) return if (s == "0") 0L else null
        return digits.toLongOrNull(radix)
    }

    fun isValidHostname(value: String): Boolean {
        if (value.isEmpty() || value.length > 253 || ':' in value) return false
        if (isIpv4Address(value)) return false
        return value.split('.').all { label ->
            label.length in 1..63 &&
                isHostnameChar(label.first()) &&
                isHostnameChar(label.last()) &&
                label.all { isHostnameChar(it) || it == '-' }
        }
    }
}
