/*
 * Second bound reference to SummaryPageHolder's mListener, identical in behavior to
 * SummaryPageHolderListenerReference except for its MethodTrace ids. Both act on the same field.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummaryPageHolderListenerReference2(receiver: SummaryPageHolder):
    MutablePropertyReference0Impl(receiver, SummaryPageHolder::class.java, "mListener", "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/training/holders/SummaryPageHolder\$ListenerBuilder;", 0) {
  init {
    MethodTrace.enter(7676);
    MethodTrace.exit(7676);
  }

  /**
   * Reads the field live on every call and returns it typed as Any?, so a caller wanting the
   * listener type must cast the result.
   */
  public override fun get(): Any? {
    MethodTrace.enter(7677);
    val listener = (receiver as SummaryPageHolder).mListener
    MethodTrace.exit(7677);
    return listener
  }

  public override fun set(value: Any?) {
    MethodTrace.enter(7678);
    (receiver as SummaryPageHolder).mListener = value as SummaryPageHolder.ListenerBuilder
    MethodTrace.exit(7678);
  }
}
