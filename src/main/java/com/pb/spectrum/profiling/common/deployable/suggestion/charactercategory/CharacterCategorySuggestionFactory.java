/*
 * Registers the character-category suggestion for string fields that have a CharacterCategory
 * statistic. newInstance returns a fresh, stateless CharacterCategorySuggestion on each call.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.charactercategory;

import com.pb.spectrum.productsdk.api.Deployable;
import com.pb.spectrum.productsdk.profiling.stats.CharacterCategory;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestionFactory;
import com.pb.spectrum.productsdk.profiling.suggestion.deployable.ProfilingSuggestionMetadata;

import java.io.Serializable;

/**
 * requiredStatisticClass names the statistic that CharacterCategorySuggestion.suggest looks up by
 * class in its stats map.
 */
@ProfilingSuggestionMetadata(
        supportedFieldTypes = "string",
        requiredStatisticClass = CharacterCategory.class)
@Deployable(name = "Character Category Suggestion")
public class CharacterCategorySuggestionFactory implements ProfilingSuggestionFactory, Serializable {

  @Override
  public ProfilingSuggestion newInstance() {
    return new CharacterCategorySuggestion();
  }
}
