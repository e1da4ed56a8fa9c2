// Stand-in for the host server's product SDK, which is not available here: makes instances of a suggestion.
package com.pb.spectrum.productsdk.profiling.suggestion;

public interface ProfilingSuggestionFactory {

    ProfilingSuggestion newInstance();
}
