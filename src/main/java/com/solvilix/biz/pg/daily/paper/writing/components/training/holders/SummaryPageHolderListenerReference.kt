/*
 * Provides bound, mutable property-reference access to mListener of one SummaryPageHolder. Get
 * reads the field on the receiver passed at construction, and set writes it.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummaryPageHolderListenerReference(receiver: SummaryPageHolder):
    MutablePropertyReference0Impl(receiver, SummaryPageHolder::class.java, "mListener", "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/training/holders/SummaryPageHolder\$ListenerBuilder;", 0) {
  init {
    MethodTrace.enter(7668);
    MethodTrace.exit(7668);
  }

  public override fun get(): Any? {
    MethodTrace.enter(7669);
    val listener = (receiver as SummaryPageHolder).mListener
    MethodTrace.exit(7669);
    return listener
  }

  /**
   * The non-null cast rejects null and any type other than SummaryPageHolder.ListenerBuilder by
   * throwing before assignment.
   */
  public override fun set(value: Any?) {
    MethodTrace.enter(7670);
    (receiver as SummaryPageHolder).mListener = value as SummaryPageHolder.ListenerBuilder
    MethodTrace.exit(7670);
  }
}
