/*
 * Holds one offset value and does not extend Model.
 */
package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class Progress(val offset: Int) {
    init {
        MethodTrace.enter(5335)
        MethodTrace.exit(5335)
    }
}
