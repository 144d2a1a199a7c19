/*
 * Validation helpers for config values: a numeric field limited to 0..0.01, budget containment,
 * and a code-point length check.
 */
package com.solvilix.lib.networkexperience

import com.google.gson.JsonObject
import java.math.BigDecimal

private fun parseContractValue(json: JsonObject, key: String): Double {
        val marketValue = (json.get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asJsonPrimitive
            ?: throw IllegalArgumentException("$key must be a number"))
        val text = marketValue.asString
        val value = runCatching { BigDecimal(text) }.getOrNull()
        if (value != null) {
            // Bounds are inclusive and compared by value, so "0.010" passes while "0.02" throws.
            require(value.compareTo(BigDecimal.ZERO) >= 0 && value.compareTo(BigDecimal("0.01")) <= 0) {
                "$key is outside Contract v1"
            }
            return value.toDouble()
        }
        // Unparseable numbers are accepted as zero only when they are positive with a negative exponent.
        val mantissa = text.substringBefore('e', text.substringBefore('E'))
        // For example, "1e-99999999999" overflows BigDecimal's exponent and becomes 0.0,
        // "0e99999999999" has no non-zero digit and becomes 0.0, and "5e99999999999" throws.
        val hasNonZeroDigit = mantissa.any { it in '1'..'9' }
        require(!hasNonZeroDigit || (!mantissa.startsWith('-') && text.substringAfter('e', text.substringAfter('E', "")).startsWith('-'))) {
            "$key is outside Contract v1"
        }
        return 0.0
}

private fun isSubRange(inner: BudgetConfig, outer: BudgetConfig): Boolean {
        // Containment means every limit is no larger and the cooldown no shorter than the outer
        // config's, so a 30 s cooldown fits inside a 10 s one.
        return inner.deviceDailyLimit <= outer.deviceDailyLimit &&
            inner.cooldownSeconds >= outer.cooldownSeconds &&
            inner.systemDailyLimit <= outer.systemDailyLimit &&
            inner.maxRuleEntries <= outer.maxRuleEntries &&
            inner.systemMinuteLimit <= outer.systemMinuteLimit &&
            inner.sameTargetMinuteLimit <= outer.sameTargetMinuteLimit
}

internal fun readContractValue(json: JsonObject, key: String): Double {
        return parseContractValue(json, key)
}

internal fun isWithinRange(inner: BudgetConfig, outer: BudgetConfig): Boolean {
        return isSubRange(inner, outer)
}

private fun codePointCountIn(value: String, min: Int, max: Int): Boolean {
        // Code points, not chars, are counted, so an emoji written as a surrogate pair counts once
        // against the inclusive bounds.
        val codePointCount = value.codePointCount(0, value.length)
        return min <= codePointCount &&
            codePointCount <= max
}

internal fun hasCodePointCountBetween(value: String, min: Int, max: Int): Boolean {
        return codePointCountIn(value, min, max)
}
