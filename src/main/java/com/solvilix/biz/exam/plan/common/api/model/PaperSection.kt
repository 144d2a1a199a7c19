/*
 * Describes a paper section by id and title in a Model.
 */
package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class PaperSection(val id: String = "", val title: String = "") : Model() {
    /**
     * Calls enter then exit with the same number, so each construction is traced.
     */
    init {
        MethodTrace.enter(5296)
        MethodTrace.exit(5296)
    }
}
