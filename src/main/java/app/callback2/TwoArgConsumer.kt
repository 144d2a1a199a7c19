/*
 * Declares a functional interface that takes two values and returns nothing.
 */
package app.callback2

// 两参数回调接口。
fun interface TwoArgConsumer<P1, P2> {
    fun invoke(p1: P1, p2: P2)
}
