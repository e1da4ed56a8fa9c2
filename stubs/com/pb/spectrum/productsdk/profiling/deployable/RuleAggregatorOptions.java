// Stand-in for the host server's product SDK, which is not available here: a named option of an aggregator.
package com.pb.spectrum.productsdk.profiling.deployable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuleAggregatorOptions {

    String optionName();

    String optionValue();
}
