/*
 * Reads unique, distinct and non-unique counts from the aggregation stored under one fixed stats
 * key. It exposes them as the SDK uniqueness view, drawn as a stacked donut chart.
 */
package com.pb.spectrum.profiling.common.stats.sdkimpl;

import com.pb.spectrum.productsdk.profiling.ChartsType;
import com.pb.spectrum.productsdk.profiling.stats.Uniqueness;
import com.pb.spectrum.profiling.common.results.AggregationResults;

import java.util.Map;

public class UniquenessStatistic implements Uniqueness {

	/**
	 * Each count stays null when the key is absent, the results are empty, or its entry is
	 * missing.
	 */
	private Integer unique;
	private Integer distinct;
	private Integer nonUnique;

	
	public UniquenessStatistic(Map<String, Object> stats) {
		AggregationResults aggregationResults = (AggregationResults) stats.get("Internal Rule_pb.metadata.profiling.server.stats.unique");

		if (aggregationResults != null && (aggregationResults.getResults().size() > 0)) {
			// Scans every result entry and keeps only the three known keys, ignoring all others. A
			// matching value that is not an Integer throws ClassCastException.
			for (Map.Entry<String, Object> entry : aggregationResults.getResults().entrySet()) {
				if (entry.getKey().equals("Unique")) {
					unique = (Integer)entry.getValue();
				}
				if (entry.getKey().equals("Distinct")) {
					distinct = (Integer)entry.getValue();
				}
				if (entry.getKey().equals("NonUnique")) {
					nonUnique = (Integer)entry.getValue();
				}
			}
		} 
	}
	
	@Override
	public Integer getUnique() {
		return unique;
	}
	
	@Override
	public Integer getDistinct() {
		return distinct;
	}
	
	@Override
	public Integer getNonUnique() {
		return nonUnique;
	}
	
	@Override
	public String getChartType() {
		return ChartsType.StackedDonut.toString();
	}

	
}
