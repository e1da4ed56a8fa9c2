// Stand-in for the host server's API, which is not available here: a time of day, printed as HH:mm:ss with any
// milliseconds after a dot.
package com.pb.spectrum.api.datetime;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

public class Time {

    private final LocalTime time;

    public Time(LocalTime time) {
        this.time = time.truncatedTo(ChronoUnit.MILLIS);
    }

    public long getMillisOfDay() {
        return time.toNanoOfDay() / 1_000_000;
    }

    @Override
    public String toString() {
        return DateTimeFormatter.ISO_LOCAL_TIME.format(time);
    }
}
