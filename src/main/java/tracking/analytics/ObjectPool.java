package tracking.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A bounded pool. acquire returns null when the pool is empty, and release drops objects once
 * capacity is reached.
 */
class ObjectPool<T> {
    private Queue<T> queue;
    private int capacity;

    private ReentrantLock lock = new ReentrantLock();

    /**
     * Constructor method which inits ObjectPool.
     * @param size the capacity of buffer
     * @throws IllegalArgumentException buffer size not greater than zero
     */
    public ObjectPool(int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("buffer size must be large than 0");
        }
        // The ArrayDeque size is only an initial hint; release enforces the cap.
        queue = new ArrayDeque<T>(size);
        capacity = size;
    }

    /**
     * Method to get a object from pool, if the pool is empty,
     * this method will return null.
     * @return Object acquired from pool
     */
    @Nullable
    public T acquire() {
        lock.lock();
        try {
            return queue.poll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Method to release object instance to pool.
     * @param object object instance to release
     */
    public void release(@NonNull T object) {
        lock.lock();
        try {
            if (queue.size() >= capacity) {
                // At capacity the object is not kept and is left to the garbage collector.
                return;
            }
            // ArrayDeque.offer throws NullPointerException for null.
            queue.offer(object);
        } finally {
            lock.unlock();
        }
    }
}
