/*
 * Contract for a serializable container of one aggregation's outcome. It holds a type label, a
 * total record count, keyed results, keyed options, a description and a suggestions flag.
 */
package com.pb.spectrum.profiling.common.results;

import java.io.Serializable;
import java.util.Map;

public interface AggregationResults extends Serializable {
	public String getType();
	public void setType(String type);
	public long getTotalRecordCount();
	public void setTotalRecordCount(long totalRecordCount);	
	public void addResult(String key, Object result);
	public void addResults(Map<String, Object> results);
	public Object getResult(String key);
	public Map<String, Object> getResults();
	
	public Map <String, Object> getOptions();
	/**
	 * This overload returns a single option by name, while the no-argument form returns all
	 * options.
	 */
	public Object getOptions (String optionName);
	public void addOption (String key, Object result);
	public void addOptions (Map<String, Object> options);
	
	public void setDescription(String description);
	public String getDescription();
	
	public void setContainsSuggestions(boolean containsSuggestions);
	public boolean getContainsSuggestions();
}
