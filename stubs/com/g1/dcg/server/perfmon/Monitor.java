// Stand-in for the host server's API, which is not available here: times what runs between start and stop.
package com.g1.dcg.server.perfmon;

public class Monitor {

    private long startedAt;
    private long totalNanos;

    public void start() {
        startedAt = System.nanoTime();
    }

    public void stop() {
        totalNanos += System.nanoTime() - startedAt;
    }
}
