/*
 * Names extra aggregator kinds, each carrying a string returned by getValue. Some strings differ
 * from the constant name: for example, RowLevelCompleteness gives "Completeness".
 */
package com.pb.spectrum.profiling.common.results;

public enum ExtendedAggregatorType {

	RowLevelCompleteness("Completeness"), RowLevelNullCountFrequency("Null Count Frequency"),
	TableLevelOutlier("TableLevelOutlier"), TableLevelDuplicateRecords("TableLevelDuplicateRecords"),
	TableLevelKeyStatisticsAggregator("Key Stats Aggregator"),
	Malformed("Malformed");
	
	private String value;
	
	ExtendedAggregatorType(String value){
		this.value=value;
	}

	public String getValue() { return this.value;}
	
}
