/*
 * Holds a plan identifier and check-in URL as one Model value.
 */
package com.solvilix.biz.post.graduate.checkin.checkin.components

import com.solvilix.base.http.Model

data class VModelCheckin(val planId: String,
                         val checkInUrl: String) : Model()
