/*
 * Carries three integer settings (vocabType, listenMode and sleepScene) that are passed to
 * WalkmanCallbacks.startPlayback.
 */
package walkman

data class  PageWalkmanParams(
    val vocabType:Int,
    val listenMode:Int,
    val sleepScene:Int
)
