/*
 * Suggests moving values of unexpected semantic types out of a string column and builds the script
 * that does it. suggest runs when the SemanticOutlier statistic reports a valid type together with
 * invalid ones. It offers one option per invalid type and stores each type's regex list in the
 * suggestion's stats data. remedy takes that same suggestion back with the user's map of type to
 * target column. For each chosen type it writes a condition that copies a matching trimmed value
 * to the target column, then clears the source column if any condition matched.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.movesemantictype;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pb.spectrum.productsdk.profiling.stats.SemanticOutlier;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Option;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.OptionDetail;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Recommendation;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.StatsData;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Suggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.SuggestionStatInfo;
import com.pb.spectrum.profiling.common.deployable.suggestion.util.SuggestionUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class MoveSemanticTypeSuggestion implements ProfilingSuggestion {

    /**
     * Option text for one invalid type; for example, "Phone" gives "Move Phone to a separate
     * column".
     */
    private static String TEXT = "Move %s to a separate column";
    /**
     * Declares the flag once, before all per-type conditions, so any one match can set it.
     */
    private static final String DECLARATION = "def isMoved = false; \n \n ";
    /**
     * Takes four arguments: the source column, the regex test joined with ||, the target column,
     * and the source column again.
     */
    private static final String IF_CONDITION = "if(data['%s'] !=null && (%s)){\n  isMoved = true;\n"
        + "  data['%s'] = data['%s'].trim();\n } \n\n";
    private static final String INNER_REGEX_MATCH = "data['%s'].trim().matches(\"%s\")";
    /**
     * Appended after every condition so the source column is cleared once, and only if some type
     * matched.
     */
    private static final String IS_MOVED_CONDITION = "if(isMoved) {\n  data['%s'] = '';\n }";

    private static Map<String, Suggestion> semanticOutlierSuggestion;

    private static Map<String, Map<String, Recommendation>> semanticOutlierRecommendation;

    static {
        InputStream suggestionInputStream = MoveSemanticTypeSuggestion.class
            .getClassLoader()
            .getResourceAsStream("suggestion/move-semanticoutlier-suggestion.json");
        InputStream recommendationInputStream = MoveSemanticTypeSuggestion.class.getClassLoader()
            .getResourceAsStream("recommendation/move-semanticoutlier-recommendation.json");

        try {
            semanticOutlierSuggestion = new ObjectMapper().
                readValue(suggestionInputStream, new TypeReference<Map<String, Suggestion>>() {
                });

            semanticOutlierRecommendation = new ObjectMapper()
                .readValue(recommendationInputStream,
                    new TypeReference<Map<String, Map<String, Recommendation>>>() {
                    });
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    public List<Suggestion> suggest(Map<Class, Object> requiredStats) {
        // The statistic is looked up by its Class key and cast.
        SemanticOutlier semanticOutlier = (SemanticOutlier) requiredStats.get(SemanticOutlier.class);

        String validSemanticType = semanticOutlier.validSemanticType();
        List<String> invalidSemanticTypes = semanticOutlier.invalidSemanticTypes();
        // A valid type of "none" or an empty invalid list gives null, not an empty list.
        if (validSemanticType != null && !validSemanticType.equals("none")
            && invalidSemanticTypes.size() > 0) {

            // The shared template is cloned before it is edited.
            Suggestion moveSemanticTypeSuggestion = (Suggestion) semanticOutlierSuggestion
                .get("moveSemanticOutlier").clone();
            SuggestionStatInfo suggestionStatInfo = new SuggestionStatInfo();
            suggestionStatInfo.setStatId("Internal Rule_Internal_SemanticTypeOutlier");
            suggestionStatInfo.setChartType(semanticOutlier.getChartType());
            moveSemanticTypeSuggestion
                .setSuggestionStatInfo(Collections.singletonList(suggestionStatInfo));

            // Each invalid type becomes one option with an empty value that starts unselected.
            List<OptionDetail> optionDetails = new ArrayList<>();
            invalidSemanticTypes.forEach(invalidSemanticType -> {
                OptionDetail optionDetail = new OptionDetail();
                optionDetail.setKey(invalidSemanticType);
                optionDetail.setText(String.format(TEXT, invalidSemanticType));
                optionDetail.setValue("");
                optionDetail.setSelected(false);
                optionDetails.add(optionDetail);
            });
            // The Option object is taken from the clone and edited in place, so the template's own
            // entry is not touched.
            Option option = moveSemanticTypeSuggestion.getOption();
            option.setOptionDetails(optionDetails);
            moveSemanticTypeSuggestion.setOption(option);

            Map<String, List<String>> invalidSemanticOutlierRegex = semanticOutlier
                .getInvalidSemanticOutlierRegex();
            List<StatsData> statsDataList = new ArrayList<>();
            // Each key is a semantic type and its value is that type's regex list. The map's
            // iteration order sets the order of the generated conditions.
            invalidSemanticOutlierRegex.forEach((key, value) -> {
                StatsData statsData = new StatsData();
                statsData.setKey(key);
                statsData.setValue(value);
                statsDataList.add(statsData);
            });
            moveSemanticTypeSuggestion.setStatsData(statsDataList);
            return Collections.singletonList(moveSemanticTypeSuggestion);
        }
        return null;
    }

    @Override
    public Recommendation remedy(String columnName, Suggestion suggestion,
        Map<String, Object> options) {
        Recommendation moveSemanticOutlierRecommendation = (Recommendation) semanticOutlierRecommendation
            .get("moveSemanticOutlier")
            .get("moveSemanticTypeOptions").clone();

        // Maps each semantic type to the target column name the user entered.
        Map<String, String> selectedOptions = (Map) options.get("moveSemanticTypeOptions");
        Set<String> filterKeys = new HashSet<>();
        // An empty target name marks a type the user did not choose, so that type gets no
        // condition.
        selectedOptions.forEach((key, value) -> {
            if (value.isEmpty()) {
                filterKeys.add(key);
            }
        });

        moveSemanticOutlierRecommendation
            .setDescription(
                String.format(moveSemanticOutlierRecommendation.getDescription(), columnName));
        StringBuilder scriptCondition = new StringBuilder().append(DECLARATION);
        String scriptColumnName = escapeScriptString(columnName);
        // Trace: with options {A: "colA", B: ""} and stats A [r1, r2], B [r3], only A is kept. The
        // script tests data['c'].trim() against formatted r1 || r2, copies a match into
        // data['colA'], and then clears data['c'] if isMoved.
        List<StatsData> statsData = suggestion.getStatsData().stream()
            .filter(stat -> !filterKeys.contains(stat.getKey())).collect(Collectors.toList());
        statsData.forEach(
            data -> generateScript(scriptColumnName, selectedOptions, scriptCondition, data));
        scriptCondition.append(String.format(IS_MOVED_CONDITION, scriptColumnName));
        moveSemanticOutlierRecommendation.setScript(scriptCondition.toString());
        return moveSemanticOutlierRecommendation;
    }

    private void generateScript(String columnName, Map<String, String> selectedOptions,
        StringBuilder scriptCondition, StatsData data) {
        List<String> regexList = data.getValue();
        // Each regex is passed through SuggestionUtil.getFormattedValue before it is placed inside
        // the quoted matches call.
        String regexMatch = regexList.stream().map(regex -> String
            .format(INNER_REGEX_MATCH, columnName, SuggestionUtil.getFormattedValue(regex)))
            .collect(Collectors.joining(" || ", "", ""));

        // The target column name is escaped on its own, the same way as the source column name.
        scriptCondition.append(String
            .format(IF_CONDITION, columnName, regexMatch,
                escapeScriptString(selectedOptions.get(data.getKey())), columnName));
    }

    /**
     * Backslashes are replaced before quotes and line breaks, so the escapes added here are not
     * escaped twice; null passes through.
     */
    private static String escapeScriptString(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\r", "\\r").replace("\n", "\\n");
    }
}
