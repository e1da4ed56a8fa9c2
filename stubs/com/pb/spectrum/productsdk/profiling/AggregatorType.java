// Stand-in for the host server's product SDK, which is not available here: the kinds of aggregator a rule asks for.
package com.pb.spectrum.productsdk.profiling;

public enum AggregatorType {
    Frequency, Max, Min, Stddev, Variance, Avg, Completeness, Unique, Histogram, DateHistogram, Percentile,
    FrequencyOutlier, NumericOutlier, DataTypeOutlier, DataTypeDetector, SemanticTypeOutlier,
    SemanticTypeFrequencyAggregator
}
