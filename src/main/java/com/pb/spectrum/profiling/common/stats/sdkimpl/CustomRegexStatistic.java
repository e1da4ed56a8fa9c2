/*
 * Copies per-pattern match counts and the custom regex definitions from the custom pattern
 * aggregation result into new maps, for a frequency chart.
 */
package com.pb.spectrum.profiling.common.stats.sdkimpl;

import com.pb.spectrum.productsdk.profiling.ChartsType;
import com.pb.spectrum.productsdk.profiling.stats.CustomRegex;
import com.pb.spectrum.profiling.common.results.AggregationResults;

import java.util.HashMap;
import java.util.Map;

public class CustomRegexStatistic implements CustomRegex {
	
	/**
	 * Both maps stay null unless the result holds at least one result and at least one option, so
	 * callers must handle null.
	 */
	private Map<String, Integer> customRegexFrequency;
	private Map<String, Object> customRegex;
	
	public CustomRegexStatistic(Map<String,Object> stats){
		AggregationResults aggregationResults = (AggregationResults) stats.get("Prof_Custom_Pattern_Analysis_CustomRegex_Frequency");
		
		// Results without options, or options without results, leave both fields null.
		if(aggregationResults.getResults().size() > 0 && aggregationResults.getOptions().size() > 0 ){
			Map<String, Integer> localCustomRegexFrequency = new HashMap<>();
			// Copying into a new HashMap keeps later puts or removals on the aggregation's map
			// from reaching this one. Every value must be an Integer or the cast throws
			// ClassCastException.
			for(Map.Entry<String, Object>entry : aggregationResults.getResults().entrySet()){
				localCustomRegexFrequency.put(entry.getKey(), (Integer)entry.getValue());
			}
			this.customRegexFrequency = localCustomRegexFrequency;
			
			Map<String, Object> localCustomRegex = new HashMap<>();
			// Option values are copied as they stand, without casting.
			for(Map.Entry<String, Object>entry : aggregationResults.getOptions().entrySet()){
				localCustomRegex.put(entry.getKey(),entry.getValue());
			}
			this.customRegex= localCustomRegex;
			
		}
	}
	
	@Override
	public Map<String, Integer> getCustomRegexFrequency() {
		return this.customRegexFrequency;
	}

	@Override
	public Map<String, Object> getCustomRegex() {
		return this.customRegex;
	}

	@Override
	public String getChartType() {
		return ChartsType.Frequency.toString();
	}
}
