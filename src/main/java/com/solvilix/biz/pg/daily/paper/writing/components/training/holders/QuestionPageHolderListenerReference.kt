/*
 * Gives get and set access to mListener of one QuestionPageHolder through a bound, mutable
 * property reference. Each call enters and exits MethodTrace under its own id.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class QuestionPageHolderListenerReference(receiver: QuestionPageHolder):
    MutablePropertyReference0Impl(receiver, QuestionPageHolder::class.java, "mListener", "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/training/holders/QuestionPageHolder\$ListenerBuilder;", 0) {
  init {
    MethodTrace.enter(7581);
    MethodTrace.exit(7581);
  }

  public override fun get(): Any? {
    MethodTrace.enter(7582);
    val listener = (receiver as QuestionPageHolder).mListener
    MethodTrace.exit(7582);
    return listener
  }

  /**
   * A null value, or one that is not a QuestionPageHolder.ListenerBuilder, fails the cast and is
   * never stored.
   */
  public override fun set(value: Any?) {
    MethodTrace.enter(7583);
    (receiver as QuestionPageHolder).mListener = value as QuestionPageHolder.ListenerBuilder
    MethodTrace.exit(7583);
  }
}
