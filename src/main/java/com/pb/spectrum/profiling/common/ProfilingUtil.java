/*
 * Static helpers that join names with underscores for fields, indexes and stats, and that
 * normalise the paging bounds of a preview request.
 */
package com.pb.spectrum.profiling.common;

import com.pb.spectrum.profiling.common.datastore.elastic.IndexConfiguration;
import com.pb.spectrum.profiling.common.results.PreviewRequest;

public class ProfilingUtil {

    public static String getESFieldNameForRuleOpField(String profileTableRunID, String columnName, String ruleName,
                              String ruleOpFieldName) {
        // Example: ("run1", "city", "r", "out") gives "run1_city_r_out"; dots are then removed
        // from the whole string, so "a.b" becomes "ab". replaceAll takes a regex, so the dot must
        // be escaped.
        String ruleOpField = String.format("%s_%s_%s_%s", profileTableRunID, columnName, ruleName, ruleOpFieldName);
        return ruleOpField.replaceAll( "\\.", "" );
    }

    public static IndexConfiguration getDefaultIndexConfiguration(String indexName) {
        return getIndexConfiguration(indexName, ProfilingConstants.PROFILING);
    }

    public static IndexConfiguration getIndexConfiguration(String indexName, String indexNamePrefix) {
        IndexConfiguration indexConfiguration = new IndexConfiguration();
        // Only indexName is lowercased, not the prefix: ("Sales", "prof") gives "prof_sales".
        indexConfiguration.setIndexName(String.format("%s_%s", indexNamePrefix, indexName.toLowerCase()));
        return indexConfiguration;
    }

    public static String getStatsName(String ruleName, String ruleOpFieldName) {
        return String.format("%s_%s", ruleName, ruleOpFieldName);
    }

    public static  String getStatsID(String ruleName, String aggregatorLabelName) {
        return String.format("%s_%s", ruleName, aggregatorLabelName);
    }

    // Maps a start of 1 to 0 and caps the end at 999.
    public static void checkAndUpdateFromAndToValue(PreviewRequest previewRequest){

        // Only a from of exactly 1 changes; 0 or 2 stay as they are. A to of 1000 or 1500 becomes
        // 999, while 999 stays.
        int from = previewRequest.getFrom() == 1 ? 0 : previewRequest.getFrom();
        int to = previewRequest.getTo() >= 1000 ? 999 : previewRequest.getTo();

        // Writes the values back into the caller's request object; nothing is returned.
        previewRequest.setFrom(from);
        previewRequest.setTo(to);
    }

}
