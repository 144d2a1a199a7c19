/*
 * Binds a second, separate mutable property reference to the same mListener of ExercisePageHolder.
 * It behaves like ExercisePageHolderListenerReference and differs only in its MethodTrace ids.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ExercisePageHolderListenerReference2(receiver: ExercisePageHolder):
    MutablePropertyReference0Impl(receiver, ExercisePageHolder::class.java, "mListener", "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/training/holders/ExercisePageHolder\$ListenerBuilder;", 0) {
  init {
    MethodTrace.enter(7487);
    MethodTrace.exit(7487);
  }

  /**
   * Returns the receiver's current mListener typed as Any?, so a caller needing the listener type
   * has to cast it.
   */
  public override fun get(): Any? {
    MethodTrace.enter(7488);
    val listener = (receiver as ExercisePageHolder).mListener
    MethodTrace.exit(7488);
    return listener
  }

  public override fun set(value: Any?) {
    MethodTrace.enter(7489);
    (receiver as ExercisePageHolder).mListener = value as ExercisePageHolder.ListenerBuilder
    MethodTrace.exit(7489);
  }
}
