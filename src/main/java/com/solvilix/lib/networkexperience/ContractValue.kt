/*
 * Tags one string as either raw or canonical; both forms expose it through value.
 */
package com.solvilix.lib.networkexperience

internal sealed class ContractValue(val value: String) {
    internal class RawValue(value: String) : ContractValue(value)

    internal class CanonicalValue(val canonical: String) : ContractValue(canonical)
}
