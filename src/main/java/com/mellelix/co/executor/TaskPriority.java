/*
 * Maps urgency levels to Thread priorities; HIGH is Thread.MAX_PRIORITY, which PriorityTask reads
 * through getThreadPriority.
 */
package com.mellelix.co.executor;

/**
 * How urgent a background task is, as a thread priority.
 */
public enum TaskPriority {
    HIGH(Thread.MAX_PRIORITY);

    private final int threadPriority;

    TaskPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    public int getThreadPriority() {
        return threadPriority;
    }
}
