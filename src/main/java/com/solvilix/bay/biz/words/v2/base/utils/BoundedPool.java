package com.solvilix.bay.biz.words.v2.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 线程安全的有界资源池。
 *
 * <p>内部使用 ArrayDeque 作为 FIFO 队列存储可重用的资源对象。</p>
 *
 * @param <T> 资源类型
 */
public class BoundedPool<T> {

    /**
     * 可重用资源的队列
     */
    private final Queue<T> queue;

    /** 池容量 */
    private final int capacity;

    /**
     * 创建有界资源池。
     *
     * @param capacity 池容量（必须大于 0）
     * @throws IllegalArgumentException 如果 capacity <= 0
     */
    public BoundedPool(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("buffer size must be large than 0");
        }
        // The deque's capacity is only its initial size. The bound is enforced in release.
        this.queue = new ArrayDeque<>(capacity);
        this.capacity = capacity;
    }

    /**
     * 从池中获取可用的资源。
     *
     * @return 可用的资源对象，池为空时返回 null
     */
    @Nullable
    public synchronized T acquire() {
        // Returns null when the pool is empty, so callers must be able to create a new resource.
        return queue.poll();
    }

    /**
     * 将资源释放回池中以供重用。
     *
     * @param res 要释放的资源对象
     * @return true 表示释放成功，false 表示池已满
     */
    public synchronized boolean release(@NonNull T res) {
        // On false, the pool did not take res, and the caller still owns it. The same object
        // released twice is stored twice.
        if (queue.size() >= capacity) {
            return false;
        }
        return queue.offer(res);
    }
}
