/*
 * Third bound, mutable reference to the same mListener of SummaryPageHolder2, matching the other
 * two in behavior. Writes through any of them change the one shared field.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummaryPageHolder2ListenerReference3(receiver: SummaryPageHolder2):
    MutablePropertyReference0Impl(receiver, SummaryPageHolder2::class.java, "mListener", "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/training/holders/SummaryPageHolder2\$ListenerBuilder;", 0) {
  init {
    MethodTrace.enter(7713);
    MethodTrace.exit(7713);
  }

  public override fun get(): Any? {
    MethodTrace.enter(7714);
    val listener = (receiver as SummaryPageHolder2).mListener
    MethodTrace.exit(7714);
    return listener
  }

  /**
   * Throws on a null or wrong-typed value because the cast targets the non-null ListenerBuilder
   * type.
   */
  public override fun set(value: Any?) {
    MethodTrace.enter(7715);
    (receiver as SummaryPageHolder2).mListener = value as SummaryPageHolder2.ListenerBuilder
    MethodTrace.exit(7715);
  }
}
