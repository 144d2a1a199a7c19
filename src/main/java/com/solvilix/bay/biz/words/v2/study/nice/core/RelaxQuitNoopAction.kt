/*
 * Shared action whose invocation has no effect at all.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core

internal object RelaxQuitNoopAction : () -> Unit {
    override fun invoke() = Unit
}
