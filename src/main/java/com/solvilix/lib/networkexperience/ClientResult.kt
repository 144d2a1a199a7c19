/*
 * Models a client call's outcome as either Empty, with no payload, or Completed, holding a
 * PromotionFeedback; both constructors are private, so the companion factories are the only way to
 * build one.
 */
package com.solvilix.lib.networkexperience

sealed class ClientResult {
    class Empty private constructor() : ClientResult() {
        companion object {
            fun create(): Empty {
                return Empty()
            }
        }
    }

    class Completed private constructor(val result: PromotionFeedback) : ClientResult() {
        companion object {
            fun of(result: PromotionFeedback): Completed {
                return Completed(result)
            }
        }
    }
}
