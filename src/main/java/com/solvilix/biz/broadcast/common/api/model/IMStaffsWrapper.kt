/*
 * Wraps a list of IMStaff records, which is empty when none is given.
 */
package com.solvilix.biz.broadcast.common.api.model

import com.solvilix.base.http.Model

data class IMStaffsWrapper(val objects: List<IMStaff> = listOf()) : Model()
