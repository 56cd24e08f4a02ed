/*
 * Base for Runnables that set the running thread's priority from a TaskPriority before a subclass
 * does its own work in run.
 */
package com.mellelix.co.executor;

/**
 * A task that runs its thread at its own priority; subclasses call super.run() first.
 */
public abstract class PriorityTask implements Runnable {
    private final TaskPriority priority;

    public PriorityTask(TaskPriority priority) {
        this.priority = priority;
    }

    @Override
    public void run() {
        Thread.currentThread().setPriority(priority.getThreadPriority());
    }
}
