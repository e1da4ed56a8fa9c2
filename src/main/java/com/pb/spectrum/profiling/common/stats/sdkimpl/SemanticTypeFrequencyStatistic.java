/*
 * Adapts a stats map to the SDK semantic-type frequency view. The constructor takes the
 * aggregation stored under one fixed key and exposes its results map as is, shown as a frequency
 * chart.
 */
package com.pb.spectrum.profiling.common.stats.sdkimpl;

import com.pb.spectrum.productsdk.profiling.ChartsType;
import com.pb.spectrum.productsdk.profiling.stats.SemanticTypeFrequency;
import com.pb.spectrum.profiling.common.results.AggregationResults;

import java.util.HashMap;
import java.util.Map;

public class SemanticTypeFrequencyStatistic implements SemanticTypeFrequency {
	/**
	 * Stays an empty map when the stats hold nothing under that key.
	 */
	private Map<String, Object> frequency = new HashMap<String, Object>();

	public SemanticTypeFrequencyStatistic(Map<String, Object> stats) {
		AggregationResults aggregationResults = (AggregationResults)stats.get("Internal Rule_Internal_SemanticTypeFrequency");
		if (aggregationResults != null) {
			this.frequency = aggregationResults.getResults();
		}
	}

	public Map<String, Object> getFrequency() {
		return frequency;
	}
	
	public String getChartType() {
		return ChartsType.Frequency.toString();
	}

}
