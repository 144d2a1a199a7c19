/*
 * Deterministic generator of 5-bit values seeded from the first four characters of a string; a
 * shorter seed throws StringIndexOutOfBoundsException. The constructor copies the character codes,
 * takes three taps from the unmixed seed, mixes the state and discards eight steps. nextLowBits
 * then advances the state and tempers it into a value from 0 to 31.
 */
package com.solvilix.lib.networkexperience.bizcore

internal class XorShiftRandom(seed: String) {
    private val state = IntArray(4)
    private val tap1: Int
    private val tap2: Int
    private val tap3: Int

    init {
        for (index in 0 until 4) {
            state[index] = seed[index].code
        }
        // The taps are taken before mixing, so they depend only on the raw seed characters.
        tap1 = state[1]
        tap2 = state[2]
        tap3 = state[3]
        // Spread the seed characters over the whole state, then discard the first outputs.
        for (index in 1 until 8) {
            val prev = state[(index - 1) and 3]
            val current = index and 3
            // With indices 1–7 wrapped by "and 3", slots 1–3 are mixed twice and slot 0 once; Int
            // multiplication wraps on overflow.
            state[current] = state[current] xor (index + (prev xor (prev ushr 30)) * 0x6c078965)
        }
        repeat(8) { advance() }
    }

    fun nextLowBits(): Int {
        advance()
        val mixed = state[0] xor (state[2] ushr 8)
        // The mask is all ones only when mixed is odd, so tap3 is XORed in only then; "and 0x1F"
        // keeps five bits.
        return (state[3] xor mixed xor (-(mixed and 1) and tap3)) and 0x1F
    }

    private fun advance() {
        // The sign bit of state[0] is dropped before mixing.
        val t0 = state[0] and Int.MAX_VALUE
        val t1 = state[1]
        val t2 = state[2]
        val v1 = t0 xor t1 xor t2
        val v2 = v1 xor (v1 shl 1)
        val t3 = state[3]
        val v4 = t3 xor (t3 ushr 1) xor v2
        state[0] = t1
        val mask = -(v4 and 1)
        state[1] = (tap1 and mask) xor t2
        state[2] = (mask and tap2) xor (v2 xor (v4 shl 10))
        state[3] = v4
    }
}
