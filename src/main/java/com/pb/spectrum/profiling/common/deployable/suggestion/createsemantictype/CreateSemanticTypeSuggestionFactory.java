/*
 * Registers the create-semantic-type suggestion for string fields that have a Uniqueness
 * statistic. The settings are injected through the setter, and each newInstance call hands the
 * same SuggestionSettings reference to a new CreateSemanticTypeSuggestion.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.createsemantictype;

import com.pb.spectrum.productsdk.api.Deployable;
import com.pb.spectrum.productsdk.profiling.stats.Uniqueness;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestionFactory;
import com.pb.spectrum.productsdk.profiling.suggestion.deployable.ProfilingSuggestionMetadata;

import java.io.Serializable;

@ProfilingSuggestionMetadata(
    supportedFieldTypes = "string",
    requiredStatisticClass = Uniqueness.class
)
@Deployable(name = "Create SemanticType Suggestion")
public class CreateSemanticTypeSuggestionFactory implements ProfilingSuggestionFactory, Serializable {
  /**
   * Must be set before the created suggestions run suggest with a Uniqueness statistic, because
   * the threshold check reads it.
   */
  private SuggestionSettings suggestionSettings;

  public void setSuggestionSettings(SuggestionSettings suggestionSettings) {
    this.suggestionSettings = suggestionSettings;
  }

  @Override
  public ProfilingSuggestion newInstance() {
    // Passes the reference, not a copy, so later setter changes on this settings object reach
    // existing instances too.
    return new CreateSemanticTypeSuggestion(suggestionSettings);
  }
}
