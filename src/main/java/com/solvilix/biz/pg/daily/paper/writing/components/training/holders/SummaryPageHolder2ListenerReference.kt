/*
 * Lets mListener of one SummaryPageHolder2 be read and written as a bound, mutable property
 * reference. The receiver is cast back to SummaryPageHolder2 on each call.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummaryPageHolder2ListenerReference(receiver: SummaryPageHolder2):
    MutablePropertyReference0Impl(receiver, SummaryPageHolder2::class.java, "mListener", "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/training/holders/SummaryPageHolder2\$ListenerBuilder;", 0) {
  init {
    MethodTrace.enter(7702);
    MethodTrace.exit(7702);
  }

  public override fun get(): Any? {
    MethodTrace.enter(7703);
    val listener = (receiver as SummaryPageHolder2).mListener
    MethodTrace.exit(7703);
    return listener
  }

  /**
   * Only a non-null SummaryPageHolder2.ListenerBuilder passes the cast. Anything else throws, and
   * mListener stays as it was.
   */
  public override fun set(value: Any?) {
    MethodTrace.enter(7704);
    (receiver as SummaryPageHolder2).mListener = value as SummaryPageHolder2.ListenerBuilder
    MethodTrace.exit(7704);
  }
}
