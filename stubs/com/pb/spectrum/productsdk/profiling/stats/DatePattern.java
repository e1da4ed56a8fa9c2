// Stand-in for the host server's product SDK, which is not available here: how many values of a column have each date format.
package com.pb.spectrum.productsdk.profiling.stats;

import java.util.Map;

public interface DatePattern {

    Map<String, Integer> getDatePattern();

    String getChartType();
}
