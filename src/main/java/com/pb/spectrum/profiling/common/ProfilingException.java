/*
 * A checked exception built from either a message or a wrapped cause.
 */
package com.pb.spectrum.profiling.common;

public class ProfilingException extends Exception {

    public ProfilingException(String message) {
        super(message);
    }

    public ProfilingException(Throwable cause) {
        super(cause);
    }
}
