// Stand-in for the host server's product SDK, which is not available here: null and empty counts of a column.
package com.pb.spectrum.productsdk.profiling.stats;

public interface Completeness {

    Integer getNullCount();

    Integer getEmptyString();

    String getChartType();
}
