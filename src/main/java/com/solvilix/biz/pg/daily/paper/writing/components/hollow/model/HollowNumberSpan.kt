/*
 * Carries a fixed position index as a span. Construction and every read of index are each
 * bracketed by MethodTrace enter and exit.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.hollow.model

import com.solvilix.lib.anr.mt.MethodTrace

/**
 * 数字
 * @param [index] 组件中的顺序
 */
class HollowNumberSpan(
  index: Int
) : ISpan {
  init {
    MethodTrace.enter(7356)
  }

  val index: Int = index
    get() {
      MethodTrace.enter(7355)
      val value = field
      MethodTrace.exit(7355)
      return value
    }

  init {
    MethodTrace.exit(7356)
  }
}
