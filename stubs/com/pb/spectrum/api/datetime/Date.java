// Stand-in for the host server's API, which is not available here: a calendar date, printed as yyyy-MM-dd.
package com.pb.spectrum.api.datetime;

import java.time.LocalDate;
import java.time.ZoneOffset;

public class Date {

    private final LocalDate date;

    public Date(LocalDate date) {
        this.date = date;
    }

    public long getTimeInMilliSeconds() {
        return date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    @Override
    public String toString() {
        return date.toString();
    }
}
