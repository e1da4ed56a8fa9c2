/*
 * Deployable factory for the custom-regex suggestion: it names the deployable, declares
 * CustomRegex as the required statistic, lists the supported field types, and creates a new
 * CustomRegexSuggestion on each newInstance call.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.customregex;

import com.pb.spectrum.productsdk.api.Deployable;
import com.pb.spectrum.productsdk.profiling.stats.CustomRegex;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestionFactory;
import com.pb.spectrum.productsdk.profiling.suggestion.deployable.ProfilingSuggestionMetadata;

import java.io.Serializable;

@Deployable(
        name = "Custom Regex Suggestion"
)
@ProfilingSuggestionMetadata(
        requiredStatisticClass = CustomRegex.class,
        supportedFieldTypes = {"string", "boolean", "bigdecimal", "double", "float", "integer", "long"}
)
public class CustomRegexSuggestionFactory implements ProfilingSuggestionFactory, Serializable {

    public ProfilingSuggestion newInstance() {
        return new CustomRegexSuggestion();
    }

}
