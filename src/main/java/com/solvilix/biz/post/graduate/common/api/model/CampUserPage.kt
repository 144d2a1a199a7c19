/*
 * Holds a target score together with a list of Section entries.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class CampUserPage(val targetScore: Int, val objects: List<Section>)
