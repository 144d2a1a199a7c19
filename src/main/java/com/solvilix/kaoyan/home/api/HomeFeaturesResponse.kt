/*
 * Holds the feature categories that the home features endpoint returns for one exam stage.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class HomeFeaturesResponse(
    val objects: List<FeatureCategory>
)
