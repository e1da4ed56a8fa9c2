// Stand-in for the host server's product SDK, which is not available here: a column's valid semantic type and its outliers.
package com.pb.spectrum.productsdk.profiling.stats;

import java.util.List;
import java.util.Map;

public interface SemanticOutlier {

    String validSemanticType();

    List<String> invalidSemanticTypes();

    Map<String, List<String>> getInvalidSemanticOutlierRegex();

    String getChartType();
}
