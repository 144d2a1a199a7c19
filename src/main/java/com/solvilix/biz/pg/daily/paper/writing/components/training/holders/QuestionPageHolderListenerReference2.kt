/*
 * Another bound, mutable reference to QuestionPageHolder's mListener. It works exactly like
 * QuestionPageHolderListenerReference apart from its MethodTrace ids.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class QuestionPageHolderListenerReference2(receiver: QuestionPageHolder):
    MutablePropertyReference0Impl(receiver, QuestionPageHolder::class.java, "mListener", "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/training/holders/QuestionPageHolder\$ListenerBuilder;", 0) {
  init {
    MethodTrace.enter(7590);
    MethodTrace.exit(7590);
  }

  /**
   * Reads the field at call time rather than caching it. A listener set later, through set or
   * directly on the holder, is therefore returned.
   */
  public override fun get(): Any? {
    MethodTrace.enter(7591);
    val listener = (receiver as QuestionPageHolder).mListener
    MethodTrace.exit(7591);
    return listener
  }

  public override fun set(value: Any?) {
    MethodTrace.enter(7592);
    (receiver as QuestionPageHolder).mListener = value as
        QuestionPageHolder.ListenerBuilder
    MethodTrace.exit(7592);
  }
}
