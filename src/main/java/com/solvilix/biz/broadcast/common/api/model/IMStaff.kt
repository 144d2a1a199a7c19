/*
 * A staff record of courseId, role, type and userId; type defaults to 1 and the strings to empty.
 */
package com.solvilix.biz.broadcast.common.api.model

import com.solvilix.base.http.Model

data class IMStaff(val courseId: String = "",
                   val role: String = "",
                   val type: Int = 1,
                   val userId: String = "") : Model()
