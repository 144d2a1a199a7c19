/*
 * Wraps mComponentHollowAnswer of one QuestionPageHolder as a bound, mutable property reference.
 * Code holding only the reference can get or replace that component.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import com.solvilix.biz.pg.daily.paper.writing.components.hollow.ComponentHollowAnswer
import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class QuestionPageHolderComponentHollowAnswerReference(receiver: QuestionPageHolder):
    MutablePropertyReference0Impl(receiver, QuestionPageHolder::class.java, "mComponentHollowAnswer", "getMComponentHollowAnswer()Lcom/solvilix/biz/pg/daily/paper/writing/components/hollow/ComponentHollowAnswer;", 0) {
  init {
    MethodTrace.enter(7570);
    MethodTrace.exit(7570);
  }

  public override fun get(): Any? {
    MethodTrace.enter(7571);
    val hollowAnswer = (receiver as QuestionPageHolder).mComponentHollowAnswer
    MethodTrace.exit(7571);
    return hollowAnswer
  }

  /**
   * The receiver is cast back to QuestionPageHolder and the value to a non-null
   * ComponentHollowAnswer. A null or wrong-typed value throws before the assignment.
   */
  public override fun set(value: Any?) {
    MethodTrace.enter(7572);
    (receiver as QuestionPageHolder).mComponentHollowAnswer = value as ComponentHollowAnswer
    MethodTrace.exit(7572);
  }
}
