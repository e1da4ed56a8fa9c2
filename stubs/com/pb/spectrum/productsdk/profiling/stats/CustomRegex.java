// Stand-in for the host server's product SDK, which is not available here: how many values of a column each custom regex matched.
package com.pb.spectrum.productsdk.profiling.stats;

import java.util.Map;

public interface CustomRegex {

    Map<String, Integer> getCustomRegexFrequency();

    Map<String, Object> getCustomRegex();

    String getChartType();
}
