/*
 * Holds one text value, des; as a data class it gets equals and copy.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.banner

data class VModelBanner(
    val des: String
)
