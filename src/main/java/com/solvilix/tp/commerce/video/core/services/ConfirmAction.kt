/*
 * Contract for running a callback only once the action is confirmed.
 */
package com.solvilix.tp.commerce.video.core.services

interface ConfirmAction {
    fun confirm(onConfirm: () -> Unit)
}
