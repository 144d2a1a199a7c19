/*
 * Identifies a paper by id and title, both defaulting to empty strings, as a Model.
 */
package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model

data class Paper(
    val id: String = "",
    val title: String = ""
) : Model()
