/*
 * Gives an ErrorSummaryView a CoordinatorLayout behavior that makes it follow a sibling
 * FrameLayout as that sibling moves or resizes.
 */
package com.solvilix.bay.biz.words.v2.test.spell.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.solvilix.bay.biz.words.v2.test.view.ErrorSummaryView

/**
 * Keeps the error summary view placed directly below the FrameLayout it depends on.
 */
class RecyclerViewBehavior @JvmOverloads constructor(
    private val context: Context,
    private val attributeSet: AttributeSet
) : CoordinatorLayout.Behavior<ErrorSummaryView>(context, attributeSet) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ErrorSummaryView, dependency: View): Boolean {
        // Any FrameLayout sibling counts as a dependency.
        return dependency is FrameLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ErrorSummaryView, dependency: View): Boolean {
        // The offset is the gap between the dependency's bottom and the child's top. For example,
        // bottom 400 and top 250 moves the child down by 150. Returning true reports that the
        // child moved.
        ViewCompat.offsetTopAndBottom(child, dependency.bottom - child.top)
        return true
    }
}
