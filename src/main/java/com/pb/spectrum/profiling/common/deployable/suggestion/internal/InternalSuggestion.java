/*
 * Turns column profiling statistics into a data-quality suggestion and a script to fix it. Two
 * JSON resources are read once, when the class is first loaded, into static maps of suggestion and
 * recommendation templates that every instance shares. suggest reads the Completeness statistic
 * and, if it finds null or empty-string values, returns a copy of the "completeness" template with
 * stat info attached. remedy copies the completeness recommendation template. It then fills the
 * template's format placeholders with the column name and the user's chosen value.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.internal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pb.spectrum.productsdk.profiling.stats.Completeness;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Recommendation;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Suggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.SuggestionStatInfo;
import com.pb.spectrum.profiling.common.deployable.suggestion.util.SuggestionUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class InternalSuggestion implements ProfilingSuggestion {

    /**
     * Suggestion templates keyed by rule name. Static initialisation fills this map and later code
     * only reads from it.
     */
    private static Map<String, Suggestion> internalSuggestion;

    /**
     * Recommendation templates in two levels: first by category (such as "completeness"), then by
     * variant (such as "defaultValueEmptyNull").
     */
    private static Map<String, Map<String, Recommendation>> internalRecommendation;

    static {
        InputStream suggestionInputStream = InternalSuggestion.class.getClassLoader()
            .getResourceAsStream("suggestion/internal-suggestion.json");
        InputStream recommendationInputStream = InternalSuggestion.class.getClassLoader()
            .getResourceAsStream("recommendation/internal-recommendation.json");

        try {
            internalSuggestion = new ObjectMapper()
                .readValue(suggestionInputStream, new TypeReference<Map<String, Suggestion>>() {
                });

            internalRecommendation = new ObjectMapper()
                .readValue(recommendationInputStream,
                    new TypeReference<Map<String, Map<String, Recommendation>>>() {
                    });
        } catch (IOException e) {
            // The IOException is rethrown unchecked with only its message, so a failed parse stops
            // the class from initialising and the class cannot be used.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * this method suggests a completeness fix when the column has null or empty values.
     *
     * @param requiredStats Map of type Completeness
     * @return list of Suggestion based on Statistics result
     */
    @Override
    public List<Suggestion> suggest(Map<Class, Object> requiredStats) {
        // The result is never null; it is empty when there is no Completeness statistic or the
        // column has no gaps.
        List<Suggestion> internalSuggestionList = new ArrayList<>();

        // The statistics map is keyed by the statistic's Class object.
        if (requiredStats.get(Completeness.class) != null) {
            Suggestion completenessSuggestion = getCompletenessSuggestion(
                (Completeness) requiredStats.get(Completeness.class));
            if (completenessSuggestion != null) {
                internalSuggestionList.add(completenessSuggestion);
            }
        }

        return internalSuggestionList;
    }

    private Suggestion getCompletenessSuggestion(Completeness completenessStatistics) {
        Suggestion completenessSuggestion = null;
        Integer nullCount = completenessStatistics.getNullCount();
        Integer emptyString = completenessStatistics.getEmptyString();

        // Either count alone is enough: for example, nullCount 0 and emptyString 3 gives a
        // suggestion, while 0 and 0 returns null.
        if (nullCount > 0 || emptyString > 0) {
            completenessSuggestion = internalSuggestion.get("completeness");
            // The clone is edited instead of the shared map entry, so one call's stat info does
            // not appear in other calls.
            completenessSuggestion = (Suggestion) completenessSuggestion.clone();
            SuggestionStatInfo suggestionStatInfo = new SuggestionStatInfo();
            suggestionStatInfo.setStatId("Internal Rule_pb.metadata.profiling.server.stats.completeness");
            suggestionStatInfo.setChartType(completenessStatistics.getChartType());
            completenessSuggestion.setSuggestionStatInfo(Collections.singletonList(suggestionStatInfo));
        }
        return completenessSuggestion;
    }

    /**
     * this method is based on user selected options to generate remediation script.
     *
     * @param columnName Column Name
     * @param suggestion Suggestion object
     * @param options Map of selected options
     * @return Recommendation object with updated description and script
     */
    public Recommendation remedy(String columnName, Suggestion suggestion,
        Map<String, Object> options) {
        Recommendation recommendation = null;
        // Any options map without this key makes the method return null.
        if (options.containsKey("completenessPreference")) {
            // A missing value becomes an empty string, which fills the script's last placeholder.
            String value =
                options.get("value") != null ? SuggestionUtil.getFormattedValue((String) options.get("value"))
                    : "";
            recommendation = internalRecommendation.get("completeness").get("defaultValueEmptyNull");
            recommendation = (Recommendation) recommendation.clone();
            // The description template takes one placeholder, the raw column name.
            recommendation.setDescription(
                String.format(recommendation.getDescription(), columnName));
            // Only the script uses the escaped name, so quotes or line breaks in a column name
            // cannot end the script's string literals.
            String scriptColumnName = escapeScriptString(columnName);
            // The script template's placeholders are filled in this order: the escaped column name
            // three times, then the value.
            recommendation.setScript(
                String.format(recommendation.getScript(), scriptColumnName, scriptColumnName,
                    scriptColumnName, value));
        }
        return recommendation;
    }

    /**
     * Backslashes are escaped first so that the backslashes added for quotes and line breaks are
     * not doubled again. For example, it's becomes it\'s. A null value is returned unchanged.
     */
    private static String escapeScriptString(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\r", "\\r").replace("\n", "\\n");
    }

}
