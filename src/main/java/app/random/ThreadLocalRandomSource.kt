/*
 * A Kotlin Random backed by the calling thread's ThreadLocalRandom. The impl property and each
 * override fetch ThreadLocalRandom.current() at call time, so nothing is cached and every thread
 * draws from its own generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : kotlin.random.AbstractPlatformRandom() {
    override val impl: Random
        get() = ThreadLocalRandom.current()

    public override fun nextDouble(until: Double): Double =
        ThreadLocalRandom.current().nextDouble(until)

    public override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    public override fun nextLong(until: Long): Long =
        ThreadLocalRandom.current().nextLong(until)

    public override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)
}
