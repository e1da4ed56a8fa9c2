// Stand-in for the host server's product SDK, which is not available here: the statistics and field types a suggestion
// needs.
package com.pb.spectrum.productsdk.profiling.suggestion.deployable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProfilingSuggestionMetadata {

    Class[] requiredStatisticClass();

    String[] supportedFieldTypes();
}
