/*
 * Deployable factory for the date suggestion: it declares DatePattern as the required statistic
 * and string as the only supported field type, and returns a new DateSuggestion on each
 * newInstance call.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.date;

import com.pb.spectrum.productsdk.api.Deployable;
import com.pb.spectrum.productsdk.profiling.stats.DatePattern;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestionFactory;
import com.pb.spectrum.productsdk.profiling.suggestion.deployable.ProfilingSuggestionMetadata;

import java.io.Serializable;

@Deployable(
        name = "Date Suggestion"
)
@ProfilingSuggestionMetadata(
        requiredStatisticClass = DatePattern.class,
        supportedFieldTypes = {"string"}
)
public class DateSuggestionFactory implements ProfilingSuggestionFactory, Serializable {

    public DateSuggestion newInstance() {
        return new DateSuggestion();
    }
}
