package com.pb.spectrum.profiling.rule.common;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared registry of named lookup lists. Rules emit a value's position in a list, and the
 * aggregators that name the list turn the position back into the value.
 */
public class RulesLookupManager {

    private static final Map<String, List<String>> lookupData = new ConcurrentHashMap<>();

    public static void setLookupData(String lookupName, List<String> values) {
        lookupData.put(lookupName, values);
    }

    /**
     * The position of the value in the named list, or -1 when the list or the value is not there.
     */
    public static int indexOf(String lookupName, String value) {
        List<String> values = lookupData.get(lookupName);
        return values == null ? -1 : values.indexOf(value);
    }
}
