/*
 * Turns custom-regex profiling statistics into one data-quality suggestion and, on request, into a
 * script recommendation that replaces values matching none of the regexes. Templates for both come
 * from JSON resources, loaded once into static maps when the class initializes. suggest stores
 * each regex key with its regex in the suggestion's stats data. remedy reads the regex back from
 * the first element of each entry's value list, so it depends on a suggestion shaped by suggest.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.customregex;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pb.spectrum.productsdk.profiling.stats.CustomRegex;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Recommendation;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.StatsData;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Suggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.SuggestionStatInfo;
import com.pb.spectrum.profiling.common.deployable.suggestion.util.SuggestionUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CustomRegexSuggestion implements ProfilingSuggestion {
    /**
     * Suggestion templates keyed by name; only the "customRegex" entry is read here, shared by
     * every instance.
     */
    private static Map<String, Suggestion> customRegexSuggestion;
    /**
     * Recommendation templates keyed first by suggestion name, then by preference, such as
     * "customRegex" and then "defaultValue".
     */
    private static Map<String, Map<String, Recommendation>> customRegexRecommendation;
    /**
     * Seven placeholders, in order: column, column, replacement, column, match condition, column,
     * replacement. A null value gets the replacement, and so does a non-null value whose match
     * condition is false.
     */
    private static final String IF_CONDITION = "import java.util.regex.Pattern; \n\n " +
            "if(data['%s'] == null) { \n" +
            "   data['%s'] = '%s'; \n  } \n\n" +
            "  if(data['%s'] !=null && !(%s) ){\n" +
            "  data['%s'] = '%s';\n" +
            " } \n\n";

    /**
     * Two placeholders, the regex and the column; the value goes through toString before matching,
     * so non-string fields can be tested too.
     */
    private static final String INNER_REGEX_MATCH = "Pattern.compile('%s').matcher(data['%s'].toString()).matches()";

    static {
        // Both resources come from the classpath; an IOException is rethrown unchecked with only
        // its message, which makes class initialization fail.
        InputStream suggestionInputStream =
                CustomRegexSuggestion.class.getClassLoader().getResourceAsStream("suggestion/customregex-suggestion.json");
        InputStream recommendationInputStream =
                CustomRegexSuggestion.class.getClassLoader().getResourceAsStream("recommendation/customregex-recommendation.json");
        try {
            customRegexSuggestion = new ObjectMapper().readValue(suggestionInputStream, new TypeReference<Map<String, Suggestion>>() {
            });
            customRegexRecommendation = new ObjectMapper().readValue(recommendationInputStream, new TypeReference<Map<String, Map<String, Recommendation>>>() {
            });
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    public List<Suggestion> suggest(Map<Class, Object> requiredStats) {
        CustomRegex customRegex = (CustomRegex) requiredStats.get(CustomRegex.class);
        Map<String, Integer> customRegexFrequency = customRegex.getCustomRegexFrequency();
        // A suggestion is made only when some values matched no custom regex; otherwise null is
        // returned, not an empty list.
        if (customRegexFrequency.containsKey("UnMatched")) {
            // This removes the UnMatched bucket from the map held by the CustomRegex stat itself,
            // so only real regex keys become stats data.
            customRegexFrequency.remove("UnMatched");
            // Works on a clone so the setters below leave the shared template entry unchanged.
            Suggestion customRegexSuggest = (Suggestion) customRegexSuggestion.get("customRegex").clone();
            SuggestionStatInfo suggestionStatInfo = new SuggestionStatInfo();
            suggestionStatInfo.setStatId("Prof_Custom_Pattern_Analysis_CustomRegex_Frequency");
            suggestionStatInfo.setChartType(customRegex.getChartType());
            customRegexSuggest.setSuggestionStatInfo(Collections.singletonList(suggestionStatInfo));
            List<StatsData> statsDataList = new ArrayList<>();
            // Each remaining key yields a StatsData whose value is a one-element list holding that
            // key's regex from getCustomRegex.
            customRegexFrequency.forEach((key, value) -> {
                StatsData statsData = new StatsData();
                statsData.setKey(key);
                statsData.setValue(Collections.singletonList(customRegex.getCustomRegex().get(key)));
                statsDataList.add(statsData);
            });
            customRegexSuggest.setStatsData(statsDataList);
            return Collections.singletonList(customRegexSuggest);
        }
        return null;
    }

    @Override
    public Recommendation remedy(String columnName, Suggestion suggestion, Map<String, Object> options) {
        Recommendation customRecommendation = null;
        List<StatsData> statsData = suggestion.getStatsData();
        // With no customRegexPreference, or any preference other than defaultValue, null is
        // returned.
        if (options.containsKey("customRegexPreference")) {
            String customRegexPreference = (String) options.get("customRegexPreference");
            // A missing value option becomes the empty string, which the script then writes into
            // the column.
            String value = options.get("value") != null ? SuggestionUtil.getFormattedValue((String) options.get("value")) : "";

            switch (customRegexPreference) {
                case "defaultValue":
                    customRecommendation = customRegexRecommendation.get("customRegex").get("defaultValue");
                    // Cloned before formatting so the shared template keeps its %s placeholder for
                    // later calls.
                    customRecommendation = (Recommendation) customRecommendation.clone();
                    customRecommendation.setDescription(String.format(customRecommendation.getDescription(), columnName));

                    String scriptColumnName = SuggestionUtil.getFormattedValue(columnName);
                    // Any of the custom regexes matching counts as a valid value
                    String script = statsData.stream()
                            .map(statData -> String.format(INNER_REGEX_MATCH, SuggestionUtil.getFormattedValue(statData.getValue().get(0)), scriptColumnName))
                            .collect(Collectors.joining(" || ", "", ""));
                    // Example: column "c" with regexes a and b gives the condition
                    // !(Pattern.compile('a').matcher(data['c'].toString()).matches() ||
                    // Pattern.compile('b').matcher(data['c'].toString()).matches()).
                    customRecommendation.setScript(String.format(IF_CONDITION, scriptColumnName, scriptColumnName, value, scriptColumnName, script, scriptColumnName, value));
                    break;
            }
        }
        return customRecommendation;
    }
}
