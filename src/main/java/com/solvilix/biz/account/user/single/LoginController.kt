package com.solvilix.biz.account.user.single

import android.os.Bundle
import android.view.ViewGroup
import com.solvilix.biz.common.UserUtils

/**
 * Shows one step of the sign-in flow at a time in the container and keeps the back stack of steps. A step's
 * section gets createView, onAttach and restoreState (with the step's arguments) when shown, and
 * dismissLoading and onDestroy when left.
 */
class LoginController(
    private val container: ViewGroup,
    private val sectionFor: (LoginStep) -> SectionLifecycle,
) {
    private class Entry(val step: LoginStep, val args: Bundle?)

    private val stack = ArrayList<Entry>()
    private var current: Entry? = null
    private var onStepChanged: ((LoginStep) -> Unit)? = null

    fun setOnStepChanged(listener: (LoginStep) -> Unit) {
        onStepChanged = listener
    }

    /**
     * The shown step goes on the back stack only when [addToBackStack] is set and it is not [replace]d.
     */
    fun launch(step: LoginStep, args: Bundle? = null, addToBackStack: Boolean = true, replace: Boolean = false) {
        val previous = current
        if (previous != null && addToBackStack && !replace) {
            stack.add(previous)
        }
        show(Entry(step, args))
    }

    fun restoreStack(steps: List<LoginStep>, currentStep: LoginStep, args: Bundle?) {
        stack.clear()
        steps.forEach { stack.add(Entry(it, null)) }
        show(Entry(currentStep, args))
    }

    fun hasSession(): Boolean = UserUtils.isLogin(container.context)

    fun current(): SectionLifecycle? = current?.let { sectionFor(it.step) }

    fun currentStep(): LoginStep? = current?.step

    fun currentArgs(): Bundle? = current?.args

    fun stackSteps(): List<LoginStep> = stack.map { it.step }

    fun release() {
        leaveCurrent()
        current = null
        stack.clear()
    }

    private fun show(entry: Entry) {
        leaveCurrent()
        val section = sectionFor(entry.step)
        container.removeAllViews()
        container.addView(section.createView(container))
        current = entry
        section.onAttach()
        section.restoreState(entry.args)
        onStepChanged?.invoke(entry.step)
    }

    private fun leaveCurrent() {
        val section = current() ?: return
        section.dismissLoading()
        section.onDestroy()
    }
}
