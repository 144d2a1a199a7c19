/*
 * Cellular generations from 2g to 5g, each paired with its wireValue string.
 */
package com.solvilix.lib.networkexperience

enum class CellularGeneration(
    val wireValue: String,
) {
    G2("2g"),
    G3("3g"),
    G4("4g"),
    G5("5g"),
    UNKNOWN("unknown"),
    NOT_APPLICABLE("not_applicable"),
}
