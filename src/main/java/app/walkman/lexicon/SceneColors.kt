/*
 * Builds two fixed lists of drawable-id triples, one for light mode and one for dark mode. Each
 * list holds four scene entries at positions 0 to 3, in the order rain, fire, forest, sea. The
 * init block fills both lists once, the first time the object is accessed. The getters then hand
 * out read-only copies of these lists.
 */
package app.walkman.lexicon

import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds

object SceneColors {

    // Each entry: scene background, type background, content background
    private val lightColors = mutableListOf<Triple<Int, Int, Int>>()
    private val darkColors = mutableListOf<Triple<Int, Int, Int>>()

    /**
     * This runs before any getter can return, so callers never see a partly filled list.
     */
    init {
        initColors()
    }

    private fun initColors() {
        // Each add index equals the list's current size, so these calls append in order.
        // Reordering or skipping one would throw IndexOutOfBoundsException.
        lightColors.add(
            0,
            Triple(
                WalkmanDrawableIds.biz_words_walkman_v2_rain_bg,
                WalkmanDrawableIds.biz_words_walkman_v2_rain_type_bg,
                WalkmanDrawableIds.biz_words_walkman_v2_rain_content_bg
            )
        )
        lightColors.add(
            1,
            Triple(
                WalkmanDrawableIds.biz_words_walkman_v2_fire_bg,
                WalkmanDrawableIds.biz_words_walkman_v2_fire_type_bg,
                WalkmanDrawableIds.biz_words_walkman_v2_fire_content_bg
            )
        )
        lightColors.add(
            2,
            Triple(
                WalkmanDrawableIds.biz_words_walkman_v2_forest_bg,
                WalkmanDrawableIds.biz_words_walkman_v2_forest_type_bg,
                WalkmanDrawableIds.biz_words_walkman_v2_forest_content_bg
            )
        )
        lightColors.add(
            3,
            Triple(
                WalkmanDrawableIds.biz_words_walkman_v2_sea_bg,
                WalkmanDrawableIds.biz_words_walkman_v2_sea_type_bg,
                WalkmanDrawableIds.biz_words_walkman_v2_sea_content_bg
            )
        )
        // Dark entries replace only the scene background with its _dark id. The type and content
        // backgrounds reuse the light ids.
        darkColors.add(
            0,
            Triple(
                WalkmanDrawableIds.biz_words_walkman_v2_rain_bg_dark,
                WalkmanDrawableIds.biz_words_walkman_v2_rain_type_bg,
                WalkmanDrawableIds.biz_words_walkman_v2_rain_content_bg
            )
        )
        darkColors.add(
            1,
            Triple(
                WalkmanDrawableIds.biz_words_walkman_v2_fire_bg_dark,
                WalkmanDrawableIds.biz_words_walkman_v2_fire_type_bg,
                WalkmanDrawableIds.biz_words_walkman_v2_fire_content_bg
            )
        )
        darkColors.add(
            2,
            Triple(
                WalkmanDrawableIds.biz_words_walkman_v2_forest_bg_dark,
                WalkmanDrawableIds.biz_words_walkman_v2_forest_type_bg,
                WalkmanDrawableIds.biz_words_walkman_v2_forest_content_bg
            )
        )
        darkColors.add(
            3,
            Triple(
                WalkmanDrawableIds.biz_words_walkman_v2_sea_bg_dark,
                WalkmanDrawableIds.biz_words_walkman_v2_sea_type_bg,
                WalkmanDrawableIds.biz_words_walkman_v2_sea_content_bg
            )
        )
    }

    /**
     * toList builds a new list, so callers cannot change the shared entries.
     */
    fun getDarkColors() = darkColors.toList()

    fun getLightColors() = lightColors.toList()

}
