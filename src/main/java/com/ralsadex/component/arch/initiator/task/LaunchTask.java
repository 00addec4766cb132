package com.ralsadex.component.arch.initiator.task;

import java.util.List;

/** One start task: its name, the work, the names of the tasks that must run before it, and its priority. */
public final class LaunchTask {
    public final String name;
    public final Runnable runnable;
    public final List<String> dependencies;
    public final int priority;

    public LaunchTask(String name, Runnable runnable, List<String> dependencies, int priority) {
        this.name = name;
        this.runnable = runnable;
        this.dependencies = dependencies;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return name + dependencies;
    }
}
