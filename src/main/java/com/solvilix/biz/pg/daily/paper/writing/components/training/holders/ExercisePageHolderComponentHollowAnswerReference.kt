/*
 * Exposes mComponentHollowAnswer of one ExercisePageHolder as a bound, mutable property reference.
 * The superclass keeps the receiver given to the constructor, and every get and set casts it back.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import com.solvilix.biz.pg.daily.paper.writing.components.hollow.ComponentHollowAnswer
import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ExercisePageHolderComponentHollowAnswerReference(receiver: ExercisePageHolder):
    MutablePropertyReference0Impl(receiver, ExercisePageHolder::class.java, "mComponentHollowAnswer", "getMComponentHollowAnswer()Lcom/solvilix/biz/pg/daily/paper/writing/components/hollow/ComponentHollowAnswer;", 0) {
  init {
    MethodTrace.enter(7467);
    MethodTrace.exit(7467);
  }

  public override fun get(): Any? {
    MethodTrace.enter(7468);
    val hollowAnswer = (receiver as ExercisePageHolder).mComponentHollowAnswer
    MethodTrace.exit(7468);
    return hollowAnswer
  }

  /**
   * Only a non-null ComponentHollowAnswer is accepted. A null or another type makes the cast
   * throw, so the holder keeps its old value.
   */
  public override fun set(value: Any?) {
    MethodTrace.enter(7469);
    (receiver as ExercisePageHolder).mComponentHollowAnswer = value as ComponentHollowAnswer
    MethodTrace.exit(7469);
  }
}
