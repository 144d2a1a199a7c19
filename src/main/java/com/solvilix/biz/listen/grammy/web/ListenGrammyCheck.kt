package com.solvilix.biz.listen.grammy.web

/**
 * Implementers supply the rule; callers only get a yes/no availability answer.
 */
interface ListenGrammyCheck {
    fun isAvailable(): Boolean
}
