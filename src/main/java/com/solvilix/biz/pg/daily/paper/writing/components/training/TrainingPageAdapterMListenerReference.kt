/*
 * Gives bound, mutable property-reference access to mListener of one TrainingPageAdapter. Get and
 * set cast the stored receiver back to TrainingPageAdapter and read or write the field directly.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TrainingPageAdapterMListenerReference(receiver: TrainingPageAdapter):
    MutablePropertyReference0Impl(receiver, TrainingPageAdapter::class.java, "mListener", "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/training/TrainingPageAdapter\$ListenerBuilder;", 0) {
  init {
    MethodTrace.enter(7441);
    MethodTrace.exit(7441);
  }

  public override fun get(): Any? {
    MethodTrace.enter(7442);
    val listener = (receiver as TrainingPageAdapter).mListener
    MethodTrace.exit(7442);
    return listener
  }

  /**
   * The non-null cast makes a null or non-ListenerBuilder value throw before the field is
   * assigned.
   */
  public override fun set(value: Any?) {
    MethodTrace.enter(7443);
    (receiver as TrainingPageAdapter).mListener = value as TrainingPageAdapter.ListenerBuilder
    MethodTrace.exit(7443);
  }
}
