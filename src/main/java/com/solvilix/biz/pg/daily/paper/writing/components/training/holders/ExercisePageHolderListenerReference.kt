/*
 * Reads and writes mListener of one ExercisePageHolder through the property-reference get and set.
 * Each call is wrapped in a MethodTrace pair with its own id.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ExercisePageHolderListenerReference(receiver: ExercisePageHolder):
    MutablePropertyReference0Impl(receiver, ExercisePageHolder::class.java, "mListener", "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/training/holders/ExercisePageHolder\$ListenerBuilder;", 0) {
  init {
    MethodTrace.enter(7478);
    MethodTrace.exit(7478);
  }

  public override fun get(): Any? {
    MethodTrace.enter(7479);
    val listener = (receiver as ExercisePageHolder).mListener
    MethodTrace.exit(7479);
    return listener
  }

  /**
   * Casting to a non-null ExercisePageHolder.ListenerBuilder means null or a foreign type throws
   * instead of being stored.
   */
  public override fun set(value: Any?) {
    MethodTrace.enter(7480);
    (receiver as ExercisePageHolder).mListener = value as ExercisePageHolder.ListenerBuilder
    MethodTrace.exit(7480);
  }
}
