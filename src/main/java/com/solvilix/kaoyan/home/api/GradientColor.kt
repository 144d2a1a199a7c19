/*
 * Start and end colours of a gradient, both held as unparsed strings.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class GradientColor(
    val start: String,
    val end: String
)
