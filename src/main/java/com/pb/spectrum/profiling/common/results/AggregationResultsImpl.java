/*
 * Holds one aggregation's outcome in two hash maps, one for results and one for options, plus
 * scalar metadata. getResults and getOptions return the fields themselves, so changes callers make
 * to those maps show up here.
 */
package com.pb.spectrum.profiling.common.results;

import java.util.HashMap;
import java.util.Map;

public class AggregationResultsImpl implements AggregationResults {
	private String type;
	/**
	 * The description starts as an empty string, not null.
	 */
	private String description = "";
	private long totalRecordCount = 0;
	private Map<String, Object> aggregationOptions = new HashMap<String, Object>();
	private Map<String, Object> results = new HashMap<String, Object>();
	private boolean containsSuggestions;

	public String getDescription() {
		return description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getTotalRecordCount() {
		return totalRecordCount;
	}

	public void setTotalRecordCount(long totalRecordCount) {
		this.totalRecordCount = totalRecordCount;
	}

	/**
	 * When no type is set, the first added result fixes type to that result's class name. Later
	 * results leave it unchanged. A null result at that point throws NullPointerException.
	 */
	public void addResult(String key, Object result) {
		if (type == null) {
			type = result.getClass().getName();
		}
		// Adding an existing key replaces its value.
		results.put(key, result);
	}

	/**
	 * Each entry goes through addResult so the type rule applies. Which value sets type therefore
	 * depends on the iteration order of the passed map.
	 */
	public void addResults(Map<String, Object> results) {
		for (Map.Entry<String, Object> mapEntry : results.entrySet()) {
			addResult(mapEntry.getKey(), mapEntry.getValue());
		}
	}

	public Object getResult(String key) {
		return results.get(key);
	}

	@Override
	public Map<String, Object> getResults() {
		return results;
	}

	@Override
	public Map<String, Object> getOptions() {
		return aggregationOptions;
	}

	@Override
	public Object getOptions(String optionName) {
		return aggregationOptions.get(optionName);
	}

	@Override
	public void addOption(String key, Object result) {
		aggregationOptions.put(key, result);
		
	}

	@Override
	public void addOptions(Map<String, Object> options) {
		// Options are put directly and never affect type. A duplicate key overwrites the earlier
		// value.
		for (Map.Entry<String, Object> mapEntry : options.entrySet()) {
			aggregationOptions.put(mapEntry.getKey(), mapEntry.getValue());
		}
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public void setContainsSuggestions(boolean containsSuggestions) {
		this.containsSuggestions = containsSuggestions;
	}

	@Override
	public boolean getContainsSuggestions() {
		return containsSuggestions;
	}

}
