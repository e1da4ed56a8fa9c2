/*
 * Publishes the move-semantic-type suggestion as a deployable component, for string fields only.
 * Its metadata requires the SemanticOutlier and CharacterCategory statistics, although suggest
 * reads only SemanticOutlier.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.movesemantictype;

import com.pb.spectrum.productsdk.api.Deployable;
import com.pb.spectrum.productsdk.profiling.stats.CharacterCategory;
import com.pb.spectrum.productsdk.profiling.stats.SemanticOutlier;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestionFactory;
import com.pb.spectrum.productsdk.profiling.suggestion.deployable.ProfilingSuggestionMetadata;

import java.io.Serializable;

@Deployable(name = "Move SemanticType Suggestion")
@ProfilingSuggestionMetadata(requiredStatisticClass = {SemanticOutlier.class,
    CharacterCategory.class}, supportedFieldTypes = {"string"})
public class MoveSemanticTypeSuggestionFactory implements ProfilingSuggestionFactory, Serializable {

    /**
     * {@inheritDoc}
     */
    @Override
    public ProfilingSuggestion newInstance() {
        // A new instance is returned on every call, and all instances share the templates that are
        // loaded once per class.
        return new MoveSemanticTypeSuggestion();
    }
}
