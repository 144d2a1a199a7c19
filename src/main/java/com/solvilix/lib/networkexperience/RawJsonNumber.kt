package com.solvilix.lib.networkexperience

import java.math.BigDecimal

private class RawJsonNumber(private val token: String) : Number() {
    override fun toByte() = decimalValue().toByte()

    override fun toDouble() = token.toDouble()

    override fun toFloat() = token.toFloat()

    override fun toInt() = decimalValue().toInt()

    override fun toLong() = decimalValue().toLong()

    override fun toShort() = decimalValue().toShort()

    override fun toString() = token

    private fun decimalValue(): BigDecimal = try {
        BigDecimal(token)
    } catch (error: Throwable) {
        // Example: 0e99999999999 overflows BigDecimal's exponent, and its mantissa 0 has no
        // nonzero digit, so zero is returned. Every other failure is rethrown.
        val mantissa = token.substringBefore('e', token.substringBefore('E'))
        if (mantissa.any { it in '1'..'9' }) throw error else BigDecimal.ZERO
    }
}
