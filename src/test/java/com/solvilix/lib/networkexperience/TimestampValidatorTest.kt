/*
 * Unit tests of TimestampValidator's strict readers over Gson objects: key-set checks, integer
 * reads with ranges and defaults, string reads, id and token syntax, and ISO-8601 instant parsing.
 * Each rejection surfaces as IllegalArgumentException.
 */
package com.solvilix.lib.networkexperience

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The strict readers that reject a remote config document.
 */
class TimestampValidatorTest {

    /**
     * Parses the text and takes it as a JSON object.
     */
    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    @Test
    fun keysMustBeKnownAndRequiredOnesPresent() {
        val obj = json("""{"host":"a.example","route_id":"r1"}""")
        // The third argument lists allowed optional keys. Without it, route_id counts as unknown
        // and the call throws, and a missing required host throws even when route_id is allowed.
        TimestampValidator.requireKeys(obj, setOf("host"), setOf("route_id"))
        assertThrows(IllegalArgumentException::class.java) {
            TimestampValidator.requireKeys(obj, setOf("host"))
        }
        assertThrows(IllegalArgumentException::class.java) {
            TimestampValidator.requireKeys(json("""{"route_id":"r1"}"""), setOf("host"), setOf("route_id"))
        }
    }

    @Test
    fun integersMustBeIntegralAndInRange() {
        val obj = json("""{"a":2000,"b":2.0,"c":2.5,"d":"7","e":99999}""")
        // Ranges are inclusive at both ends, so 2000..2000 accepts 2000.
        assertEquals(2000, TimestampValidator.requireInt(obj, "a", 2000..2000))
        // 2.0 is accepted as the integer 2, while 2.5 and the string "7" are rejected rather than
        // rounded or coerced.
        assertEquals(2, TimestampValidator.requireInt(obj, "b", 0..10))
        assertThrows(IllegalArgumentException::class.java) { TimestampValidator.requireInt(obj, "c", 0..10) }
        assertThrows(IllegalArgumentException::class.java) { TimestampValidator.requireInt(obj, "d", 0..10) }
        // 99999 lies outside 0..300, and a missing key read with optionalInt yields the default,
        // 3.
        assertThrows(IllegalArgumentException::class.java) { TimestampValidator.readIntInRange(obj, "e", 0..300) }
        assertEquals(3, TimestampValidator.optionalInt(obj, "missing", 3))
    }

    @Test
    fun stringsIdsAndInstants() {
        val obj = json("""{"s":"x","n":1,"z":null}""")
        assertEquals("x", TimestampValidator.requireString(obj, "s"))
        // A JSON null reads as absent; a number where a string is expected throws instead.
        assertNull(TimestampValidator.optionalString(obj, "z"))
        assertThrows(IllegalArgumentException::class.java) { TimestampValidator.optionalString(obj, "n") }
        // Letters, digits, underscore, dot and hyphen pass as an id, while a space or an empty
        // string does not; a token may also hold a colon and a plus.
        assertTrue(TimestampValidator.isValidId("rule_1.a-b", 128))
        assertFalse(TimestampValidator.isValidId("rule 1", 128))
        assertFalse(TimestampValidator.isValidId("", 128))
        assertTrue(TimestampValidator.isValidToken("v1:2+3", 128))
        // One second after the epoch parses to 1000 ms, and month 13 is rejected.
        assertEquals(1_000L, TimestampValidator.parseInstant("1970-01-01T00:00:01.000Z"))
        assertThrows(IllegalArgumentException::class.java) { TimestampValidator.validate("2026-13-01T00:00:00.000Z") }
    }
}
