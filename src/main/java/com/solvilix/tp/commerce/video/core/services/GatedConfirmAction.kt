package com.solvilix.tp.commerce.video.core.services

/**
 * ConfirmAction backed by a gate function.
 */
class GatedConfirmAction(
    private val gate: (() -> Unit) -> Unit
) : ConfirmAction {
    /**
     * Only the gate decides whether onConfirm runs; it is never called directly here.
     */
    override fun confirm(onConfirm: () -> Unit) = gate(onConfirm)
}
