// Stand-in for the host server's product SDK, which is not available here: unique, distinct and non-unique counts of a column.
package com.pb.spectrum.productsdk.profiling.stats;

public interface Uniqueness {

    Integer getUnique();

    Integer getDistinct();

    Integer getNonUnique();

    String getChartType();
}
