// Stand-in for the host server's API, which is not available here: the date, date-time and time patterns that
// values are read with.
package com.g1.dcg.stage.type;

import java.util.List;

public class ConversionConfiguration {

    private final List<String> datePatterns;
    private final List<String> dateTimePatterns;
    private final List<String> timePatterns;

    public ConversionConfiguration(List<String> datePatterns, List<String> dateTimePatterns, List<String> timePatterns) {
        this.datePatterns = datePatterns;
        this.dateTimePatterns = dateTimePatterns;
        this.timePatterns = timePatterns;
    }

    public List<String> getDatePatterns() {
        return datePatterns;
    }

    public List<String> getDateTimePatterns() {
        return dateTimePatterns;
    }

    public List<String> getTimePatterns() {
        return timePatterns;
    }
}
