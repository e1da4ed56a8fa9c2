/*
 * Describes a serializable statistic by name, ID, aggregator type and store field name, along with
 * its aggregation results.
 */
package com.pb.spectrum.profiling.common.stats;

import com.pb.spectrum.profiling.common.results.AggregationResults;

import java.io.Serializable;

public interface Statistics extends Serializable {
		
	String getStatisticsName();
	String getStatisticsID();
	String getAggregatorType();
	AggregationResults getAggregationResults();
	String getProfilingStoreFieldName();
}
