/*
 * Reads the semantic type outlier aggregation result to find the column's valid semantic type and
 * which semantic types in its rows have outlier regexes, for a grid chart. The results hold a
 * tabular map with headers and rows of values. The options may hold a map from semantic type name
 * to a list of regexes.
 */
package com.pb.spectrum.profiling.common.stats.sdkimpl;

import com.pb.spectrum.productsdk.profiling.ChartsType;
import com.pb.spectrum.productsdk.profiling.stats.SemanticOutlier;
import com.pb.spectrum.profiling.common.results.AggregationResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SemanticOutlierStatistic implements SemanticOutlier{
	
	private String validSemanticType;
	private List<String> invalidSemanticTypes;
	private Map<String, List<String>> invalidSemanticOutlierRegex;
	
	
	public SemanticOutlierStatistic(Map<String,Object> stats){
		// Both collections start empty, not null, so the getters return empty collections when
		// nothing is found.
		invalidSemanticTypes = new ArrayList<>();
		invalidSemanticOutlierRegex = new HashMap<>();
		
		AggregationResults aggregationResults = (AggregationResults) stats.get("Internal Rule_Internal_SemanticTypeOutlier");
		// Both results and options must be non-empty, or every field keeps its default. Past this
		// check, the tabular entry and its headers must exist or a NullPointerException follows.
		if(aggregationResults.getResults().size() > 0 && aggregationResults.getOptions().size() > 0 ){
			@SuppressWarnings("unchecked")
			Map<String, Object> tabularStatsResults = (Map<String, Object>) aggregationResults.getResults().get("pb.metadata.profiling.server.stats.outliersemantictype");
			
			@SuppressWarnings("unchecked")
			Map<String, String> headers = (Map<String, String>) tabularStatsResults.get("headers");
			// Null if that header key is absent.
			this.validSemanticType = headers.get("pb.metadata.profiling.server.stats.validsemantictype");
			
			if (aggregationResults.getOptions().containsKey("outlierIdentifierRegex")){				
				@SuppressWarnings("unchecked")
				Map<String, List<String>> invalidOutlierRegex = (Map<String, List<String>>) aggregationResults.getOptions().get("outlierIdentifierRegex");
				
				@SuppressWarnings("unchecked")
				List<List<Object>> values = (List<List<Object>>) tabularStatsResults.get("values");
				
				// The first cell of each row names a semantic type, which counts as invalid only
				// when the regex map has it as a key. For example, rows starting with A and B,
				// with regexes only for B, give [B]. A name repeated across rows is added again.
				for(List<Object> value : values){
					String semanticName = value.get(0).toString();
					if(invalidOutlierRegex.containsKey(semanticName)){
						this.invalidSemanticTypes.add(semanticName);
					}
				}
				
				// The whole regex map is kept, including types that appear in no row.
				this.invalidSemanticOutlierRegex.putAll(invalidOutlierRegex);
			}
		}
	}

	@Override
	public String validSemanticType() {
		return this.validSemanticType;
	}

	@Override
	public List<String> invalidSemanticTypes() {
		return this.invalidSemanticTypes;
	}

	@Override
	public Map<String, List<String>> getInvalidSemanticOutlierRegex() {
		return this.invalidSemanticOutlierRegex;
	}

	@Override
	public String getChartType() {
		return ChartsType.Grid.toString();
	}
}
