package com.pb.spectrum.profiling.common.deployable.suggestion;

import com.pb.spectrum.productsdk.profiling.stats.CharacterCategory;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Suggestion;
import com.pb.spectrum.profiling.common.deployable.suggestion.charactercategory.CharacterCategorySuggestionFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CharacterCategorySuggestionTest {

    private final ProfilingSuggestion suggestion = new CharacterCategorySuggestionFactory().newInstance();

    private List<Suggestion> suggest(Map<String, Object> results, Map<String, Object> options) {
        return suggestion.suggest(Stats.required(CharacterCategory.class,
                Stats.aggregation("Prof_Character_Analysis_TextPatternRule_CharacterCategory_Frequency", results, options)));
    }

    private Object remedy(Map<String, Object> options, Object value) {
        return Stats.runOn(suggestion.remedy("it's", null, options), "it's", value);
    }

    private Suggestion dataTypes(int alphabetic, int alphanumeric, int numeric) {
        Map<String, Object> counts = new HashMap<>();
        counts.put("Alphabetic", alphabetic);
        counts.put("Alphanumeric", alphanumeric);
        counts.put("Numeric", numeric);
        List<Suggestion> suggestions = suggest(Map.of("Character Data Types", counts), Map.of());
        return suggestions.isEmpty() ? null : suggestions.get(0);
    }

    @Test
    void suggestsEveryCategoryThatNeedsFixingAndRemediesIt() {
        Map<String, Object> results = Map.of(
                "Casing", Map.of("Lower Case", 2, "Upper Case", 5),
                "Contain Spaces", Map.of("Multiple Spaces", 1, "Trailing or leading Spaces", 3),
                "Special Character", Map.of("Contains Special Character", 2, "Contains Control Character", 1,
                        "Contains Diacritic Character", 1));
        List<Suggestion> suggestions = suggest(results, Map.of("detectedSpecialCharacter", "@#-"));
        assertEquals(List.of("Casing", "Contain Spaces", "Special Character", "Special Character", "Special Character"),
                suggestions.stream().map(s -> s.getSuggestionStatInfo().get(0).getAttributeUsed()).collect(Collectors.toList()));
        assertEquals(List.of("upper"), Stats.selected(suggestions.get(0)));
        assertTrue(suggestions.get(0).getDescription().contains("Upper Case"));
        assertEquals(List.of("minimizeSpace"), Stats.selected(suggestions.get(1)));
        assertEquals("@#-", suggestions.get(2).getOption().getOptionDetails().get(0).getValue());

        assertEquals("abc def", remedy(Map.of("casingPreference", "lower"), "aBc dEf"));
        assertEquals("ABC DEF", remedy(Map.of("casingPreference", "upper"), "aBc dEf"));
        assertEquals("Abc Def", remedy(Map.of("casingPreference", "camel"), "aBc dEf"));
        assertEquals("Abc def", remedy(Map.of("casingPreference", "capitalize"), "aBc dEf"));
        assertNull(remedy(Map.of("casingPreference", "lower"), null));
        assertEquals("a b", remedy(Map.of("spacesPreference", "minimizeSpace"), "  a   b  "));
        assertEquals("a   b", remedy(Map.of("spacesPreference", "trimSpaces"), "  a   b  "));
        assertEquals("ab", remedy(Map.of("spacesPreference", "removeSpaces"), "  a   b  "));
        assertEquals("ab$c", remedy(Map.of("removeSpecialCharacter", "@#-\""), "a@-b\"#$c"));
        assertEquals("abc", remedy(Map.of("removeSpecialCharacter", "^@"), "a^b@c"));
        assertEquals("abc", remedy(Map.of("removeSpecialCharacter", "/\\"), "a\\b/c"));
        assertEquals("abc", remedy(Map.of("removeSpecialCharacter", "\\/"), "a\\b/c"));
        assertEquals("x1", remedy(Map.of("removeSpecialCharacter", "[]"), "x[1]"));
        assertEquals("ab", remedy(Map.of("controlCharacterPreference", ""), "a\u0007b\t"));
        assertEquals("eclair", remedy(Map.of("diacriticCharactersPreference", ""), "éclair"));
    }

    @Test
    void suggestsNothingWhereNothingNeedsFixing() {
        assertTrue(suggest(Map.of("Casing", Map.of("Lower Case", 5), "Contain Spaces", Map.of("Single Space", 3),
                "Special Character", Map.of("Does not Contains Special Character", 4)), Map.of()).isEmpty());
        // a tie between the casings selects lower case
        assertEquals(List.of("lower"), Stats.selected(suggest(Map.of("Casing", Map.of("Lower Case", 2, "Upper Case", 2)), Map.of()).get(0)));
        assertEquals(List.of("trimSpaces"), Stats.selected(suggest(Map.of("Contain Spaces",
                Map.of("Trailing or leading Spaces", 3)), Map.of()).get(0)));
    }

    @Test
    void offersTheCharacterDataTypeOptionsOfEachMix() {
        Suggestion alphaAndAlphanumeric = dataTypes(4, 2, 0);
        assertEquals(List.of("trimNumeric", "alphaBlank", "alphaNumericBlank", "alphaDefault", "alphaNumericDefault"),
                Stats.keys(alphaAndAlphanumeric));
        assertEquals(List.of("trimNumeric"), Stats.selected(alphaAndAlphanumeric));
        assertEquals(List.of("alphaBlank", "numericBlank", "alphaDefault", "numericDefault"), Stats.keys(dataTypes(8, 0, 2)));
        assertEquals(List.of("numericBlank"), Stats.selected(dataTypes(8, 0, 2)));
        assertEquals(List.of("alphaBlank"), Stats.selected(dataTypes(2, 0, 8)));
        Suggestion alphanumericAndNumeric = dataTypes(0, 3, 5);
        assertEquals(List.of("trimAlpha", "numericBlank", "numericDefault", "alphaNumericBlank", "alphaNumericDefault"),
                Stats.keys(alphanumericAndNumeric));
        assertEquals(List.of("trimAlpha"), Stats.selected(alphanumericAndNumeric));
        assertNull(dataTypes(1, 1, 1));
        // the loaded template keeps its options for the next column
        assertEquals(List.of("numericBlank"), Stats.selected(dataTypes(8, 0, 2)));
    }

    @Test
    void remediesEachCharacterDataType() {
        Map<String, String[]> expected = Map.of(
                "trimNumeric", new String[]{"abc", "ab", "12", "?"},
                "trimAlpha", new String[]{"abc", "12", "12", "?"},
                "alphaNumericBlank", new String[]{"abc", "", "12", "?"},
                "alphaNumericDefault", new String[]{"abc", "d'f", "12", "?"},
                "alphaBlank", new String[]{"", "ab12", "12", "?"},
                "alphaDefault", new String[]{"d'f", "ab12", "12", "?"},
                "numericBlank", new String[]{"abc", "ab12", "", "?"},
                "numericDefault", new String[]{"abc", "ab12", "d'f", "?"});
        String[] values = {"abc", "ab12", "12", "?"};
        expected.forEach((type, results) -> {
            for (int i = 0; i < values.length; i++) {
                assertEquals(results[i], remedy(Map.of("characterDataType", type, "value", "d'f"), values[i]), type + " " + values[i]);
            }
            assertNull(remedy(Map.of("characterDataType", type), null));
        });
    }
}
