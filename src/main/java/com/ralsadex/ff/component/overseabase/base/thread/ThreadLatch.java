/*
 * Runs one task on a worker thread and lets the calling thread wait for the result that the task
 * hands back through setResult.
 */
package com.ralsadex.ff.component.overseabase.base.thread;

import java.util.concurrent.CountDownLatch;

public class ThreadLatch<T> {
    private final CountDownLatch latch = new CountDownLatch(1);
    private Runnable task;
    private volatile T result;

    public void setTask(Runnable task) {
        this.task = task;
    }

    public void setResult(T result) {
        this.result = result;
        latch.countDown();
    }

    public void await() throws InterruptedException {
        AdExecutor.execute(task);
        latch.await();
    }

    public T getResult() {
        return result;
    }
}
