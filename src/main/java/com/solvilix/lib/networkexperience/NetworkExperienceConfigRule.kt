/*
 * Orders version strings and decides whether two version ranges overlap. compareConfigVersions
 * splits each string on '.', '+' and '-' and compares the pieces one position at a time. All-digit
 * pieces compare by numeric value, and other pieces compare by per-code-point weights from
 * charWeights. versionRangesOverlap runs that ordering over the label and detail bounds of two
 * NamePairs.
 */
package com.solvilix.lib.networkexperience

/**
 * A code point's weight is its index in the sequence, so space sorts lowest, then punctuation,
 * then digits, then letters with each lowercase just before its uppercase.
 */
private val charWeights: Map<Int, Int> = buildMap {
    val sequence = " _-,;:!?.'\"()[]{}@*/\\&#%`^+<=>|~\$0123456789aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPqQrRsStTuUvVwWxXyYzZ".toCodePoints()
    for ((index, codePoint) in sequence.withIndex()) {
        put(codePoint, index)
    }
}

internal fun rangesOverlap(a: NamePair?, b: NamePair?): Boolean =
    versionRangesOverlap(a, b)

/**
 * Compares weights pairwise, and if one is a prefix of the other the shorter sorts first, e.g.
 * "rc" < "rca".
 */
private fun compareSegments(left: String, right: String): Int {
    val leftCodes = left.toWeightedCodes()
    val rightCodes = right.toWeightedCodes()
    val size = minOf(leftCodes.size, rightCodes.size)
    for (index in 0 until size) {
        val comparison = leftCodes[index].compareTo(rightCodes[index])
        if (comparison != 0) return comparison
    }
    return leftCodes.size.compareTo(rightCodes.size)
}

fun compareConfigVersions(left: String, right: String): Int {
    val leftSegments = left.splitVersion()
    val rightSegments = right.splitVersion()
    val size = maxOf(leftSegments.size, rightSegments.size)
    for (index in 0 until size) {
        // A missing segment counts as 0, so "1" equals "1.0" and "1" < "1.0.1".
        val leftSegment = leftSegments.getOrElse(index) { ContractValue.CanonicalValue("0") }
        val rightSegment = rightSegments.getOrElse(index) { ContractValue.CanonicalValue("0") }
        val comparison = compareSegment(leftSegment, rightSegment)
        if (comparison != 0) return comparison
    }
    return 0
}

/**
 * Zero-stripped digit strings compare by length and then lexically, which gives numeric order:
 * "10" beats "9" on length alone. Any pair with a raw segment uses weighted code points.
 */
private fun compareSegment(left: ContractValue, right: ContractValue): Int =
    when {
        left is ContractValue.CanonicalValue && right is ContractValue.CanonicalValue ->
            left.canonical.length.compareTo(right.canonical.length)
                .takeIf { it != 0 }
                ?: left.canonical.compareTo(right.canonical)
        else -> compareSegments(left.value, right.value)
    }

// Code points missing from the ordering table sort after every listed one.
private fun String.toWeightedCodes(): IntArray =
    toCodePoints().map { codePoint -> charWeights[codePoint] ?: (10_000 + codePoint) }.toIntArray()

private fun String.toCodePoints(): List<Int> {
    val result = ArrayList<Int>(length)
    var index = 0
    while (index < length) {
        val high = this[index]
        if (high.isHighSurrogate() && index + 1 < length) {
            val low = this[index + 1]
            if (low.isLowSurrogate()) {
                // A valid surrogate pair becomes one supplementary code point. An unpaired
                // surrogate falls through and is emitted as its own char code.
                result += 0x10000 + ((high.code - 0xD800) shl 10) + (low.code - 0xDC00)
                index += 2
                continue
            }
        }
        result += high.code
        index += 1
    }
    return result
}

/**
 * Empty pieces, such as those from "1..2" or a trailing dot, stay as raw segments and are not
 * dropped.
 */
private fun String.splitVersion(): List<ContractValue> =
    split('.', '+', '-').map { segment ->
        if (segment.isNotEmpty() && segment.all { it in '0'..'9' }) {
            // Stripping leading zeros maps "007" to "7" and "000" to "0", so equal numbers get
            // equal text.
            ContractValue.CanonicalValue(segment.trimStart('0').ifEmpty { "0" })
        } else {
            ContractValue.RawValue(segment)
        }
    }

/**
 * A null pair or a null bound leaves that side open. Bounds that only meet, such as an upper of
 * 2.0 and a lower of 2.0, do not count as overlapping.
 */
private fun versionRangesOverlap(a: NamePair?, b: NamePair?): Boolean {
    val maxLower = listOfNotNull(a?.label, b?.label).maxWithOrNull(::compareConfigVersions)
    val minUpper = listOfNotNull(a?.detail, b?.detail).minWithOrNull(::compareConfigVersions)
    // With no lower bound or no upper bound on either side, the result is always true.
    return maxLower == null || minUpper == null || compareConfigVersions(maxLower, minUpper) < 0
}
