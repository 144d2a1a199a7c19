/*
 * Holds one scene and, when invoked, passes it to the scene-click callback.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

internal class SceneClick(
    private val onSceneClick: (PrimaryScene) -> Unit,
    private val scene: PrimaryScene,
) : () -> Unit {
    override fun invoke() {
        onSceneClick(scene)
    }
}
