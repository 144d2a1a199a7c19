/*
 * Holds a list of sensitive word strings, which defaults to an empty list.
 */
package com.solvilix.biz.broadcast.common.api.model

import com.solvilix.base.http.Model

data class SensitiveWords(val objects: List<String> = listOf()) : Model()
