/*
 * Kotlin Random that delegates each draw to the calling thread's ThreadLocalRandom.
 */
package app.platform.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Thread Local Random source
 */
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * A getter, not a stored value, so inherited methods use the current thread's generator rather
     * than the one belonging to the thread that created this object.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()
    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)
    /**
     * Follows ThreadLocalRandom's bound rules, so nextInt(5, 5) throws IllegalArgumentException.
     */
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
}
