/*
 * Holds queue settings with defaults; init rejects non-positive values and requires knownOffset
 * above unknownOffset, so QueueConfig(unknownOffset = 17, knownOffset = 9) throws
 * IllegalArgumentException.
 */
package study.queue

data class QueueConfig(
    val unknownOffset: Int = 9,
    val knownOffset: Int = 17,
    val groupSize: Int = 7,
    val maxCapacity: Int = 20 * 10
) {
    init {
        require(unknownOffset > 0) { "unknownOffset must be positive, was $unknownOffset" }
        require(knownOffset > 0) { "knownOffset must be positive, was $knownOffset" }
        require(knownOffset > unknownOffset) { "knownOffset ($knownOffset) must be greater than unknownOffset ($unknownOffset)" }
        require(groupSize > 0) { "groupSize must be positive, was $groupSize" }
        require(maxCapacity > 0) { "maxCapacity must be positive, was $maxCapacity" }
    }
}
