/*
 * Copies date pattern counts from the date analysis aggregation result into its own map, serving
 * the DatePattern interface for a pattern chart.
 */
package com.pb.spectrum.profiling.common.stats.sdkimpl;

import com.pb.spectrum.productsdk.profiling.ChartsType;
import com.pb.spectrum.productsdk.profiling.stats.DatePattern;
import com.pb.spectrum.profiling.common.results.AggregationResults;

import java.util.HashMap;
import java.util.Map;

public class DataPatternStatistic implements DatePattern {
	
	/**
	 * Null, not an empty map, when the aggregation result has no entries.
	 */
	private Map<String, Integer> datePatterns;
	
	public DataPatternStatistic(Map<String,Object> stats){
		// A missing entry gives null, and the size check then throws NullPointerException.
		AggregationResults aggregationResults = (AggregationResults) stats.get("Prof_Date_Analysis_DateRule_Frequency");
		
		if(aggregationResults.getResults().size() > 0 ){
			Map<String, Integer> localDatePatterns = new HashMap<>();
			for(Map.Entry<String, Object>entry : aggregationResults.getResults().entrySet()){
				// Keys are copied as they stand. Every value must be an Integer or the cast throws
				// ClassCastException.
				localDatePatterns.put(entry.getKey(), (Integer)entry.getValue());
			}
			this.datePatterns = localDatePatterns;
			
			
		}
	}
	
	@Override
	public Map<String, Integer> getDatePattern() {
		return this.datePatterns;
	}

	@Override
	public String getChartType() {
		return ChartsType.Pattern.toString();
	}
}
