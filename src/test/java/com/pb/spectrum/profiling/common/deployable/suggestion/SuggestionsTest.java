/*
 * Covers the five deployable suggestions one test each: when each one suggests, how it ranks and
 * preselects its options, and what its remedy script does to row values. Each test feeds
 * statistics built by Stats and runs the remedy against a one-row map.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion;

import com.pb.spectrum.productsdk.profiling.stats.Completeness;
import com.pb.spectrum.productsdk.profiling.stats.CustomRegex;
import com.pb.spectrum.productsdk.profiling.stats.DatePattern;
import com.pb.spectrum.productsdk.profiling.stats.SemanticOutlier;
import com.pb.spectrum.productsdk.profiling.stats.Uniqueness;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Recommendation;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Suggestion;
import com.pb.spectrum.profiling.common.deployable.suggestion.createsemantictype.CreateSemanticTypeSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.createsemantictype.SuggestionSettings;
import com.pb.spectrum.profiling.common.deployable.suggestion.customregex.CustomRegexSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.date.DateSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.internal.InternalSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.movesemantictype.MoveSemanticTypeSuggestionFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SuggestionsTest {

    @Test
    void completenessFillsNullAndEmptyValues() {
        ProfilingSuggestion suggestion = new InternalSuggestionFactory().newInstance();
        String statId = "Internal Rule_pb.metadata.profiling.server.stats.completeness";
        // Two empty strings among ten values produce one suggestion, which carries the
        // completeness statistic id; ten complete values produce none.
        List<Suggestion> suggestions = suggestion.suggest(Stats.required(Completeness.class,
                Stats.aggregation(statId, Map.of("Complete", 8, "Empty String", 2), Map.of())));
        assertEquals(1, suggestions.size());
        assertEquals(statId, suggestions.get(0).getSuggestionStatInfo().get(0).getStatId());
        assertTrue(suggestion.suggest(Stats.required(Completeness.class,
                Stats.aggregation(statId, Map.of("Complete", 10), Map.of()))).isEmpty());

        // With completenessPreference set, the remedy writes "n/a" over null and empty values and
        // leaves other values as they are.
        Recommendation remedy = suggestion.remedy("it's", suggestions.get(0), Map.of("completenessPreference", "", "value", "n/a"));
        assertEquals("n/a", Stats.runOn(remedy, "it's", null));
        assertEquals("n/a", Stats.runOn(remedy, "it's", ""));
        assertEquals("x", Stats.runOn(remedy, "it's", "x"));
        // Without the completenessPreference option, remedy returns null instead of a
        // recommendation.
        assertNull(suggestion.remedy("c", suggestions.get(0), Map.of()));
    }

    @Test
    void createSemanticTypeFollowsTheSettingsWindows() {
        CreateSemanticTypeSuggestionFactory factory = new CreateSemanticTypeSuggestionFactory();
        // The suggestion keeps this settings object, so the setter call further down changes later
        // suggest results.
        SuggestionSettings settings = new SuggestionSettings();
        factory.setSuggestionSettings(settings);
        ProfilingSuggestion suggestion = factory.newInstance();
        String statId = "Internal Rule_pb.metadata.profiling.server.stats.unique";

        // Distinct 10 and non-unique 95 fall inside both windows. The two cases below each step
        // outside one window.
        List<Suggestion> inside = suggestion.suggest(Stats.required(Uniqueness.class,
                Stats.aggregation(statId, Map.of("Distinct", 10, "Unique", 5, "NonUnique", 95), Map.of())));
        assertEquals(statId, inside.get(0).getSuggestionStatInfo().get(0).getStatId());
        // 50% distinct is past the distinct window
        assertTrue(suggestion.suggest(Stats.required(Uniqueness.class,
                Stats.aggregation(statId, Map.of("Distinct", 50, "Unique", 5, "NonUnique", 95), Map.of()))).isEmpty());
        // 40% non-unique is below the non-unique window
        assertTrue(suggestion.suggest(Stats.required(Uniqueness.class,
                Stats.aggregation(statId, Map.of("Distinct", 10, "Unique", 60, "NonUnique", 40), Map.of()))).isEmpty());

        // After this change, the statistics that matched above no longer yield a suggestion.
        settings.setDistinctPercentageMaxThreshold(10);
        assertTrue(suggestion.suggest(Stats.required(Uniqueness.class,
                Stats.aggregation(statId, Map.of("Distinct", 10, "Unique", 5, "NonUnique", 95), Map.of()))).isEmpty());
    }

    @Test
    void dateStandardisationOrdersFormatsAndRewritesDates() {
        ProfilingSuggestion suggestion = new DateSuggestionFactory().newInstance();
        String statId = "Prof_Date_Analysis_DateRule_Frequency";
        // Options are ranked by descending count, MM/dd/yyyy 5, yyyy-MM-dd 3, dd/MM/yyyy 2, and
        // the most frequent format is preselected and named in the description.
        Map<String, Object> patterns = Map.of("yyyy-MM-dd", 3, "dd/MM/yyyy", 2, "MM/dd/yyyy", 5);
        Suggestion dates = suggestion.suggest(Stats.required(DatePattern.class, Stats.aggregation(statId, patterns, Map.of()))).get(0);
        assertEquals(List.of("MM/dd/yyyy", "yyyy-MM-dd", "dd/MM/yyyy"), Stats.keys(dates));
        assertEquals(List.of("MM/dd/yyyy"), Stats.selected(dates));
        assertTrue(dates.getDescription().contains("MM/dd/yyyy"));
        // A single date format gives null, not an empty list.
        assertNull(suggestion.suggest(Stats.required(DatePattern.class,
                Stats.aggregation(statId, Map.of("yyyy-MM-dd", 3), Map.of()))));

        Recommendation remedy = suggestion.remedy("it's", dates, Map.of("dateFormat", "MM/dd/yyyy"));
        // Values in the other formats are rewritten into the chosen one. 02/03/2024 already reads
        // as MM/dd/yyyy and is kept, and null passes through.
        assertEquals("01/31/2024", Stats.runOn(remedy, "it's", "2024-01-31"));
        assertEquals("01/31/2024", Stats.runOn(remedy, "it's", "31/01/2024"));
        assertEquals("02/03/2024", Stats.runOn(remedy, "it's", "02/03/2024"));
        assertNull(Stats.runOn(remedy, "it's", null));
    }

    @Test
    void customRegexReplacesValuesThatMatchNoPattern() {
        ProfilingSuggestion suggestion = new CustomRegexSuggestionFactory().newInstance();
        String statId = "Prof_Custom_Pattern_Analysis_CustomRegex_Frequency";
        // Three values matched no pattern, which is what triggers the suggestion; its stats data
        // keeps only the two named patterns.
        Map<String, Object> frequency = Map.of("Zip", 5, "Plus4", 2, "UnMatched", 3);
        Map<String, Object> regexes = Map.of("Zip", "\\d{5}", "Plus4", "\\d{5}-\\d{4}");
        Suggestion unmatched = suggestion.suggest(Stats.required(CustomRegex.class,
                Stats.aggregation(statId, frequency, regexes))).get(0);
        assertEquals(2, unmatched.getStatsData().size());
        assertFalse(unmatched.getStatsData().stream().anyMatch(data -> data.getKey().equals("UnMatched")));
        // With no unmatched count, suggest returns null.
        assertNull(suggestion.suggest(Stats.required(CustomRegex.class,
                Stats.aggregation(statId, Map.of("Zip", 5), regexes))));

        // A value matching no pattern, null included, becomes "00000". The integer 12345 matches
        // \d{5} and is kept as an Integer, while 123 matches neither pattern and is replaced.
        Recommendation remedy = suggestion.remedy("it's", unmatched, Map.of("customRegexPreference", "defaultValue", "value", "00000"));
        assertEquals("00000", Stats.runOn(remedy, "it's", "abc"));
        assertEquals("00000", Stats.runOn(remedy, "it's", null));
        assertEquals("12345", Stats.runOn(remedy, "it's", "12345"));
        assertEquals("12345-6789", Stats.runOn(remedy, "it's", "12345-6789"));
        assertEquals(12345, Stats.runOn(remedy, "it's", 12345));
        assertEquals("00000", Stats.runOn(remedy, "it's", 123));
        // Any preference other than defaultValue gives no recommendation.
        assertNull(suggestion.remedy("zip", unmatched, Map.of("customRegexPreference", "other")));
    }

    @Test
    void moveSemanticTypeMovesChosenTypesOnly() {
        ProfilingSuggestion suggestion = new MoveSemanticTypeSuggestionFactory().newInstance();
        // Within a column whose valid type is Name, Email values occur three times and Phone
        // values once.
        Map<String, Object> results = Map.of("pb.metadata.profiling.server.stats.outliersemantictype", Map.of(
                "headers", Map.of("pb.metadata.profiling.server.stats.validsemantictype", "Name"),
                "values", List.of(List.of("Email", 3), List.of("Phone", 1))));
        Map<String, Object> options = Map.of("outlierIdentifierRegex",
                Map.of("Email", List.of("[^@ ]+@[^@ ]+"), "Phone", List.of("\\d{3}-\\d{4}")));
        Suggestion move = suggestion.suggest(Stats.required(SemanticOutlier.class,
                Stats.aggregation("Internal Rule_Internal_SemanticTypeOutlier", results, options))).get(0);
        // Options follow the order of the outlier rows, and none is preselected.
        assertEquals(List.of("Email", "Phone"), Stats.keys(move));
        assertTrue(Stats.selected(move).isEmpty());

        // Phone maps to an empty target, so it is not moved and its regex stays out of the script.
        Recommendation remedy = suggestion.remedy("name", move,
                Map.of("moveSemanticTypeOptions", Map.of("Email", "email", "Phone", "")));
        assertFalse(remedy.getScript().contains("\\d{3}"));
        Map<String, Object> row = new HashMap<>();
        // Surrounding spaces do not stop the match. The trimmed value moves to the email column
        // and the source is left empty.
        row.put("name", " ann@example.com ");
        Stats.run(remedy, row);
        assertEquals("ann@example.com", row.get("email"));
        assertEquals("", row.get("name"));

        // The email column is cleared first, so the null check shows that the phone value was not
        // moved.
        row.put("name", "555-1234");
        row.remove("email");
        Stats.run(remedy, row);
        assertEquals("555-1234", row.get("name"));
        assertNull(row.get("email"));
    }
}
