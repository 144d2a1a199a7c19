/*
 * Checks a string against a code derived from its first four characters. Only if it passes does it
 * hand the whole string to Bays4Handler.decodeStream and decode at most 2 KiB of the result as
 * strict UTF-8, returning null on any failure.
 */
package com.solvilix.lib.networkexperience.bizcore

import com.solvilix.bays4.Bays4Handler
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction

private const val BASE32_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

internal fun isValidBase32(value: String): Boolean {
    if (value.length < 8 || value.length >= 4097) return false
    val prefix = value.take(4)
    if (!prefix.all { it in BASE32_ALPHABET }) return false
    val indexes = prefix.map(BASE32_ALPHABET::indexOf)
    // For example, prefix "AAAB" gives indexes 0,0,0,1, so ((0*32+0)*0+1)%32 = 1 and passes, while
    // "AAAC" gives 2 and is rejected.
    if (((indexes[0] * 32 + indexes[1]) * indexes[2] + indexes[3]) % 32 > 1) return false

    class Trie(
        val children: MutableMap<Char, Trie> = mutableMapOf(),
        var terminal: Boolean = false,
    )

    // The first four characters seed a prefix code; the rest must split into whole codes.
    val root = Trie()
    XorShiftRandom(prefix).also { random ->
        repeat(64) {
            var node = root
            // The first ten codes are one character and the other 54 are two, and any draw that
            // would extend a code already ending at that node is retried.
            repeat(if (it < 10) 1 else 2) { _ ->
                var attempts = 0
                var character: Char
                do {
                    // Gives up after 4096 draws, so a generator that keeps hitting used characters
                    // cannot loop forever.
                    if (++attempts > 4096) return false
                    character = BASE32_ALPHABET[random.nextLowBits()]
                } while (node.children[character]?.terminal == true)
                node = node.children.getOrPut(character, ::Trie)
            }
            node.terminal = true
        }
    }

    var position = 4
    var count = 0
    var equals = 0
    while (position < value.length) {
        // Each '=' counts as one unit, at most two are allowed, and no code may follow once
        // padding has started.
        if (value[position] == '=') {
            equals++
            count++
            position++
            if (equals > 2) return false
        } else {
            if (equals > 0) return false
            var node = root
            // Walks the trie one character at a time until a terminal node; running off the end or
            // meeting a character with no child rejects the string.
            while (!node.terminal) {
                if (
                    position == value.length ||
                    !node.children.containsKey(value[position])
                ) {
                    return false
                }
                node = node.children[value[position++]]!!
            }
            count++
        }
    }
    // For example, two codes plus two '=' give count 4 and pass, while three codes alone give 3
    // and fail.
    return count > 0 && count % 4 == 0
}

internal fun decodeBase32(encoded: String): String? =
    try {
        if (!isValidBase32(encoded)) {
            null
        } else {
            Bays4Handler.decodeStream(encoded.toCharArray(), 0, encoded.length)?.use { stream ->
                Charsets.UTF_8
                    .newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(stream.readBytesUpTo(2 * 1024)))
                    .toString()
            }
        }
    } catch (e: Exception) {
        null
    } catch (e: LinkageError) {
        null
    }
