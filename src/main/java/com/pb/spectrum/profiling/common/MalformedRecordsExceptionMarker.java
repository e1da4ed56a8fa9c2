package com.pb.spectrum.profiling.common;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class is used for marking that there has been skipped malformed records
 * when reading a dataset
 */
public class MalformedRecordsExceptionMarker {
    private AtomicBoolean isMalformedRecordsException = new AtomicBoolean();

    /**
     * Returns the shared flag itself, not a copy, so every holder reads and sets the same value
     * atomically.
     */
    public AtomicBoolean isMalformedRecordsException() {
        return isMalformedRecordsException;
    }
}
