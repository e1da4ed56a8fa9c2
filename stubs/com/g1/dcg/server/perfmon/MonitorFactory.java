// Stand-in for the host server's API, which is not available here: makes performance monitors.
package com.g1.dcg.server.perfmon;

public class MonitorFactory {

    public static Monitor createMonitor(String name) {
        return new Monitor();
    }

    public static Monitor start(String name) {
        Monitor monitor = createMonitor(name);
        monitor.start();
        return monitor;
    }
}
