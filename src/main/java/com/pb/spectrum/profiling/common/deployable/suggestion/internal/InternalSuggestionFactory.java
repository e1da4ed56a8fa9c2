/*
 * Publishes the completeness suggestion as a deployable component. Its metadata says the component
 * needs the Completeness statistic and applies to string, boolean and numeric fields.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.internal;

import com.pb.spectrum.productsdk.api.Deployable;
import com.pb.spectrum.productsdk.profiling.stats.Completeness;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestionFactory;
import com.pb.spectrum.productsdk.profiling.suggestion.deployable.ProfilingSuggestionMetadata;

import java.io.Serializable;

@Deployable(name = "Internal Suggestion")
@ProfilingSuggestionMetadata(requiredStatisticClass = {Completeness.class}, supportedFieldTypes = {
        "string", "boolean", "bigdecimal", "double", "float", "integer", "long",})
public class InternalSuggestionFactory implements ProfilingSuggestionFactory, Serializable {

    /**
     * {@inheritDoc}
     */
    @Override
    public ProfilingSuggestion newInstance() {
        // Each call returns a new suggestion object, but all of them share the templates the class
        // loads once.
        return new InternalSuggestion();
    }

}
