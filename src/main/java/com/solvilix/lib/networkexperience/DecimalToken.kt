/*
 * Splits a numeric token into sign, digit string without the point, count of fractional digits and
 * exponent. For example, "-12.50e3" gives true, "1250", 2 and 3.
 */
package com.solvilix.lib.networkexperience

private data class DecimalToken(
    val negative: Boolean,
    val digits: String,
    val fractionalCount: Int,
    val exponent: Int?,
) {
    internal class DecimalTokenParser {
        fun parse(token: String): DecimalToken? {
            var unsigned = token
            // Only one leading minus is removed; a plus sign stays in the digits.
            val negative = unsigned.startsWith('-')
            if (negative) {
                unsigned = unsigned.substring(1)
            }
            val exponentIndex = unsigned.indexOfFirst { it == 'e' || it == 'E' }
            val mantissa = if (exponentIndex < 0) {
                unsigned
            } else {
                unsigned.substring(0, exponentIndex)
            }
            val exponent = if (exponentIndex < 0) {
                0
            } else {
                // A missing exponent becomes 0, while an unparseable one such as "1e" or "1e5.0"
                // becomes null.
                unsigned.substring(exponentIndex + 1).toIntOrNull()
            }
            val decimalPoint = mantissa.indexOf('.')
            return DecimalToken(
                negative = negative,
                digits = mantissa.replace(".", ""),
                fractionalCount = if (decimalPoint < 0) 0 else mantissa.length - decimalPoint - 1,
                exponent = exponent,
            )
        }
    }

    companion object {
        val factory = DecimalTokenParser()
    }
}
