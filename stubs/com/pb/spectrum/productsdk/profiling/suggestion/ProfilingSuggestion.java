// Stand-in for the host server's product SDK, which is not available here: a data-quality suggestion and its remedy.
package com.pb.spectrum.productsdk.profiling.suggestion;

import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Recommendation;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Suggestion;

import java.util.List;
import java.util.Map;

public interface ProfilingSuggestion {

    /** Suggestions for one column, from its statistics keyed by the SDK statistic interface. */
    List<Suggestion> suggest(Map<Class, Object> requiredStats);

    /** The remedy for the options chosen on a suggestion. */
    Recommendation remedy(String columnName, Suggestion suggestion, Map<String, Object> options);
}
