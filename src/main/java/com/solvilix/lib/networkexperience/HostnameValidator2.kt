package com.solvilix.lib.networkexperience

import kotlin.text.Regex

/**
 * A trailing or doubled dot leaves an empty label, which fails this check.
 */
private val LABEL_PATTERN = Regex("^[A-Za-z0-9](?:[A-Za-z0-9-]{0,61}[A-Za-z0-9])?$")
/**
 * Any four dotted groups of 1 to 3 digits are rejected, even 999.1.1.1.
 */
private val IPV4_PATTERN = Regex("^[0-9]{1,3}(?:\\.[0-9]{1,3}){3}$")

/**
 * Checks the DNS hostname shape: 1..253 characters, not a dotted IPv4
 * literal, and every dot-separated label 1..63 characters of letters,
 * digits and inner hyphens.
 */
internal fun isValidHostnameShape(value: String): Boolean =
    value.length in 1..253 &&
        !IPV4_PATTERN.matches(value) &&
        value.split('.').all { label -> label.length in 1..63 && LABEL_PATTERN.matches(label) }
