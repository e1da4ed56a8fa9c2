/*
 * Reads the complete, null and empty-string counts from the completeness aggregation result and
 * reports them for a donut chart.
 */
package com.pb.spectrum.profiling.common.stats.sdkimpl;

import com.pb.spectrum.productsdk.profiling.ChartsType;
import com.pb.spectrum.productsdk.profiling.stats.Completeness;
import com.pb.spectrum.profiling.common.results.AggregationResults;

import java.util.Map;

public class CompletenessStatistic implements Completeness {
	
	/**
	 * Counts start at 0, so a label missing from the results leaves 0.
	 */
	private Integer complete = 0;
	private Integer empty = 0;
	private Integer nullValue = 0;
	
	public CompletenessStatistic(Map<String,Object> stats){
		// A missing entry gives null, and the size check then throws NullPointerException.
		AggregationResults aggregationResults = (AggregationResults) stats.get("Internal Rule_pb.metadata.profiling.server.stats.completeness");
		if(aggregationResults.getResults().size() > 0){
			// Scans every entry and matches three exact labels while ignoring all others. A value
			// that is not an Integer fails its cast. A null value makes the getter return null.
			for (Map.Entry<String,Object> entry : aggregationResults.getResults().entrySet()){
				if(entry.getKey().equals("Complete")){
					this.complete = (Integer) entry.getValue();
				}
				if(entry.getKey().equals("Null")){
					this.nullValue = (Integer) entry.getValue();
				}
				if(entry.getKey().equals("Empty String")){
					this.empty = (Integer) entry.getValue();
				}
			}
		}
	}
	
	public Integer getComplete() {
		return complete;
	}

	@Override
	public Integer getEmptyString() {
		return empty;
	}

	@Override
	public Integer getNullCount() {
		return nullValue;
	}

	@Override
	public String getChartType() {
		return ChartsType.Donut.toString();
	}
}
