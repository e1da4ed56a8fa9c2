/*
 * Suggests creating a semantic type for a column whose uniqueness profile shows many repeated
 * values drawn from a small set of distinct values. A suggestion template is loaded once per class
 * from a JSON resource. suggest computes distinct and non-unique counts as percentages of all
 * counted values. It compares them with the shared SuggestionSettings thresholds, and on a match
 * it copies the "uniqueness" template and attaches stat info. remedy always returns an empty
 * Recommendation.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.createsemantictype;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pb.spectrum.productsdk.profiling.stats.Uniqueness;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Recommendation;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Suggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.SuggestionStatInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CreateSemanticTypeSuggestion implements ProfilingSuggestion {
  private SuggestionSettings suggestionSettings;
  /**
   * Shared by every instance and filled once in the static block; the resource must contain a
   * "uniqueness" key or getUniquenessSuggestion fails when its thresholds match.
   */
  private static Map<String, Suggestion> semanticTypeSuggestion;

  static {
    InputStream suggestionInputStream = CreateSemanticTypeSuggestion.class.getClassLoader().getResourceAsStream("suggestion/create-semantic-type-suggestion.json");

    try {
      semanticTypeSuggestion = new ObjectMapper()
              .readValue(suggestionInputStream, new TypeReference<Map<String, Suggestion>>(){});
    } catch (IOException e) {
      // Only the message is kept. Throwing from a static initializer fails class initialization,
      // so the class cannot be used.
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Package-private so that instances come from CreateSemanticTypeSuggestionFactory, which
   * supplies the thresholds.
   */
  CreateSemanticTypeSuggestion(SuggestionSettings suggestionSettings) {
    this.suggestionSettings = suggestionSettings;
  }

  @Override
  public List<Suggestion> suggest(Map<Class, Object> requiredStats) {
    List<Suggestion> internalSuggestionList = new ArrayList<>();
    // Without a Uniqueness statistic the list stays empty.
    if(requiredStats.get(Uniqueness.class) != null){
      Suggestion uniquenessSuggestion = getUniquenessSuggestion((Uniqueness)requiredStats.get(Uniqueness.class));
      if ( uniquenessSuggestion != null){
        internalSuggestionList.add(uniquenessSuggestion);
      }
    }

    return internalSuggestionList;
  }

  private Suggestion getUniquenessSuggestion(Uniqueness uniqueness){
    Integer distinct = uniqueness.getDistinct();
    Integer unique = uniqueness.getUnique();
    Integer nonUnique = uniqueness.getNonUnique();
    Suggestion uniquenessSuggestion = null;

    if (createSemanticTypeSuggestion(distinct, unique, nonUnique)) {
      // The stat info is set on the clone, not on the template entry shared by all instances.
      uniquenessSuggestion = (Suggestion) semanticTypeSuggestion.get("uniqueness").clone();
      SuggestionStatInfo suggestionStatInfo = new SuggestionStatInfo();
      suggestionStatInfo.setStatId("Internal Rule_pb.metadata.profiling.server.stats.unique");
      suggestionStatInfo.setChartType(uniqueness.getChartType());
      uniquenessSuggestion.setSuggestionStatInfo(Collections.singletonList(suggestionStatInfo));
    }
    return uniquenessSuggestion;
  }

  private boolean createSemanticTypeSuggestion(Integer distinct, Integer unique, Integer nonUnique) {

    // Example: distinct 10, unique 5, nonUnique 95 gives a total of 100, distinct 10% and
    // non-unique 95%. With the defaults, 2 < 10 < 20 and 70 < 95 < 99 both hold, so the result is
    // true. A null count throws NullPointerException on unboxing.
    double distinctPercentage = ((double) distinct / (unique + nonUnique)) * 100;
    double nonUniquePercentage = ((double) nonUnique / (unique + nonUnique)) * 100;

    // All four bounds are strict, so 20% distinct or 99% non-unique fails with the defaults. A
    // zero total makes the percentages NaN or infinite, and every comparison then fails.
    return ((suggestionSettings.getNonUniquePercentageMinThreshold() < nonUniquePercentage) && (nonUniquePercentage < suggestionSettings.getNonUniquePercentageMaxThreshold()))
            && (suggestionSettings.getDistinctPercentageMinThreshold() < distinctPercentage) && (distinctPercentage < suggestionSettings.getDistinctPercentageMaxThreshold());
  }

  @Override
  public Recommendation remedy(String columnName, Suggestion suggestion, Map<String, Object> options) {
    // Returns an empty object for any input.
    return new Recommendation();
  }
}
