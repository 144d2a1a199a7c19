/*
 * Acts as a bound, mutable property reference to mListener of one ComponentTrainingPage. Callers
 * can read and write that field through the reflection-style get and set.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ComponentTrainingPageMListenerReference(receiver: ComponentTrainingPage):
    MutablePropertyReference0Impl(receiver, ComponentTrainingPage::class.java, "mListener", "getMListener()Lcom/solvilix/biz/pg/daily/paper/writing/components/training/ComponentTrainingPage\$ListenerBuilder;", 0) {
  init {
    MethodTrace.enter(7379);
    MethodTrace.exit(7379);
  }

  public override fun get(): Any? {
    MethodTrace.enter(7380);
    val listener = (receiver as ComponentTrainingPage).mListener
    MethodTrace.exit(7380);
    return listener
  }

  /**
   * Casts the value to a non-null ListenerBuilder before storing it. A null or any other type
   * throws and leaves mListener unchanged.
   */
  public override fun set(value: Any?) {
    MethodTrace.enter(7381);
    (receiver as ComponentTrainingPage).mListener = value as ComponentTrainingPage.ListenerBuilder
    MethodTrace.exit(7381);
  }
}
