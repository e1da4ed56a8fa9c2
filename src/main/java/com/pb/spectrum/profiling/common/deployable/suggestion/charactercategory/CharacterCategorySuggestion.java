/*
 * Turns a character-category statistic into a list of cleanup suggestions, and turns a chosen
 * option back into one recommendation. suggest reads the CharacterCategory entry from the
 * statistics map by its class. It asks CharacterCategorySuggestionUtil for six kinds of
 * suggestion, all tagged with the same stat id, and keeps only those that come back non-null.
 * remedy does not use the suggestion argument; it chooses a builder from the keys in the options
 * map. Neither method keeps any state between calls.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.charactercategory;

import com.pb.spectrum.productsdk.profiling.stats.CharacterCategory;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Recommendation;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Suggestion;
import com.pb.spectrum.profiling.common.deployable.suggestion.util.CharacterCategorySuggestionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Instances are created by CharacterCategorySuggestionFactory.newInstance.
 */
public class CharacterCategorySuggestion implements ProfilingSuggestion {

  @Override
  public List<Suggestion> suggest(Map<Class, Object> requiredStats) {
    List<Suggestion> suggestionList = new ArrayList<>();
    // The cast succeeds on a missing entry and yields null, which is then handed to every util
    // call below.
    CharacterCategory categoryStatistics = (CharacterCategory) requiredStats.get(CharacterCategory.class);
    // The same stat id is passed to all six builders, so every suggestion points back to the one
    // character-frequency statistic.
    String statID = "Prof_Character_Analysis_TextPatternRule_CharacterCategory_Frequency";
    Suggestion casingSuggestion = CharacterCategorySuggestionUtil.populateCasingSuggestion(statID, categoryStatistics);
    // A builder returns null when it has nothing to suggest; skipping nulls means the result holds
    // zero to six entries, in the order the builders are called.
    if (casingSuggestion != null) {
      suggestionList.add(casingSuggestion);
    }

    Suggestion spaceSuggestion = CharacterCategorySuggestionUtil.populateSpaceSuggestion(statID, categoryStatistics);
    if (spaceSuggestion != null) {
      suggestionList.add(spaceSuggestion);
    }

    Suggestion specialCharacterSuggestion =
        CharacterCategorySuggestionUtil.populateSpecialCharacterSuggestion(statID, categoryStatistics);
    if (specialCharacterSuggestion != null) {
      suggestionList.add(specialCharacterSuggestion);
    }

    Suggestion characterDataTypeSuggestion =
        CharacterCategorySuggestionUtil.populateCharacterDataTypeSuggestion(statID, categoryStatistics);
    if (characterDataTypeSuggestion != null) {
      suggestionList.add(characterDataTypeSuggestion);
    }

    Suggestion controlCharacterSuggestion =
        CharacterCategorySuggestionUtil.populateControlCharacterSuggestion(statID, categoryStatistics);
    if (controlCharacterSuggestion != null) {
      suggestionList.add(controlCharacterSuggestion);
    }

    Suggestion diacriticCharacterSuggestion =
        CharacterCategorySuggestionUtil.populateDiacriticCharacterSuggestion(statID, categoryStatistics);
    if (diacriticCharacterSuggestion != null) {
      suggestionList.add(diacriticCharacterSuggestion);
    }

    // An empty list means no category produced a suggestion.
    return suggestionList;
  }

  @Override
  public Recommendation remedy(String columnName, Suggestion suggestion, Map<String, Object> options) {
    // Stays null, and is returned as null, when the options contain none of the six keys below.
    Recommendation recommendation = null;
    // Only the first matching key in this chain is used, so options holding both casingPreference
    // and spacesPreference yield only the casing recommendation.
    if (options.containsKey("casingPreference")) {
      recommendation =
          CharacterCategorySuggestionUtil.getCasingRecommendation(columnName, (String) options.get("casingPreference"));
    } else if (options.containsKey("spacesPreference")) {
      recommendation =
          CharacterCategorySuggestionUtil.getSpaceRecommendation(columnName, (String) options.get("spacesPreference"));
    } else if (options.containsKey("removeSpecialCharacter")) {
      recommendation =
          CharacterCategorySuggestionUtil
                  .getSpecialCharacterRecommendation(columnName, (String) options.get("removeSpecialCharacter"));
    } else if (options.containsKey("characterDataType")) {
      // This branch passes the whole options map on, not just the one value.
      recommendation =
          CharacterCategorySuggestionUtil.getCharacterDataTypeRecommendation(columnName, options);
    } else if (options.containsKey("controlCharacterPreference")) {
      // For control and diacritic characters only the key's presence matters; its value is
      // ignored.
      recommendation = CharacterCategorySuggestionUtil.getControlCharacterRecommendation(columnName);
    } else if (options.containsKey("diacriticCharactersPreference")) {
      recommendation = CharacterCategorySuggestionUtil.getDiacriticCharacterRecommendation(columnName);
    }
    return recommendation;
  }
}
