/*
 * Immutable data holder for one section entry, pairing a label and a drawable logo with an id
 * string.
 */
package com.solvilix.biz.exam.plan.paper.listen.section.components.section

import android.graphics.drawable.Drawable
import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class VModelSection(val sectionLabel: String, val sectionLogo: Drawable, val sectionId: String) : Model() {
    init {
        MethodTrace.enter(6312)
        MethodTrace.exit(6312)
    }
}
