/*
 * Second bound reference to SummaryPageHolder2's mListener. Get and set behave as in
 * SummaryPageHolder2ListenerReference; only the MethodTrace ids differ.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummaryPageHolder2ListenerReference2(receiver: SummaryPageHolder2):
    MutablePropertyReference0Impl(receiver, SummaryPageHolder2::class.java, "mListener", "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/training/holders/SummaryPageHolder2\$ListenerBuilder;", 0) {
  init {
    MethodTrace.enter(7710);
    MethodTrace.exit(7710);
  }

  /**
   * Returns whatever mListener holds at the moment of the call, typed as Any?, so a caller needing
   * the listener type has to cast it.
   */
  public override fun get(): Any? {
    MethodTrace.enter(7711);
    val listener = (receiver as SummaryPageHolder2).mListener
    MethodTrace.exit(7711);
    return listener
  }

  public override fun set(value: Any?) {
    MethodTrace.enter(7712);
    (receiver as SummaryPageHolder2).mListener = value as SummaryPageHolder2.ListenerBuilder
    MethodTrace.exit(7712);
  }
}
