/*
 * Encodes bytes as base64 text with the URL-safe alphabet and no '=' padding. Each full three-byte
 * group becomes four characters. One leftover byte adds two characters, and two leftover bytes add
 * three.
 */
package com.solvilix.lib.networkexperience

internal object ByteEncoder {
    private const val ALPHABET: String = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"

    fun encode(input: ByteArray): String {
        // The capacity is ceil(4n/3), the exact output length: for 4 bytes, (16 + 2) / 3 = 6
        // characters.
        val result: StringBuilder = StringBuilder((input.size * 4 + 2) / 3)
        var index: Int = 0
        while (index + 2 < input.size) {
            val value: Int =
                ((input[index].toInt() and 0xff) shl 16) or
                    ((input[index + 1].toInt() and 0xff) shl 8) or
                    (input[index + 2].toInt() and 0xff)
            result.append(ALPHABET[value ushr 18 and 63])
            result.append(ALPHABET[value ushr 12 and 63])
            result.append(ALPHABET[value ushr 6 and 63])
            result.append(ALPHABET[value and 63])
            index += 3
        }
        // For example, a lone byte 0xFF gives value 0xFF0000, whose top six bits are 63 ('_') and
        // whose next six are 48 ('w'), so the output is "_w".
        when (input.size - index) {
            1 -> {
                val value: Int = (input[index].toInt() and 0xff) shl 16
                result.append(ALPHABET[value ushr 18 and 63])
                result.append(ALPHABET[value ushr 12 and 63])
            }
            2 -> {
                val value: Int =
                    ((input[index].toInt() and 0xff) shl 16) or
                        ((input[index + 1].toInt() and 0xff) shl 8)
                result.append(ALPHABET[value ushr 18 and 63])
                result.append(ALPHABET[value ushr 12 and 63])
                result.append(ALPHABET[value ushr 6 and 63])
            }
        }
        return result.toString()
    }
}
