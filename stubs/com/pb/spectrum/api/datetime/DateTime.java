// Stand-in for the host server's API, which is not available here: a date and time of day (UTC), printed in
// ISO-8601 form, for example 2024-01-31T10:15:30.
package com.pb.spectrum.api.datetime;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

public class DateTime {

    private final LocalDateTime dateTime;

    public DateTime(LocalDateTime dateTime) {
        this.dateTime = dateTime.truncatedTo(ChronoUnit.MILLIS);
    }

    public long getTimeInMilliSeconds() {
        return dateTime.toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    @Override
    public String toString() {
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(dateTime);
    }
}
