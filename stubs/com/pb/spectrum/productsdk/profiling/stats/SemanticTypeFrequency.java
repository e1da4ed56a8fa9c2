// Stand-in for the host server's product SDK, which is not available here: how often each semantic type occurs in a column.
package com.pb.spectrum.productsdk.profiling.stats;

import java.util.Map;

public interface SemanticTypeFrequency {

    Map<String, Object> getFrequency();

    String getChartType();
}
