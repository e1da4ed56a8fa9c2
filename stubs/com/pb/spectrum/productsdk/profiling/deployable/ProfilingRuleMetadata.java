// Stand-in for the host server's product SDK, which is not available here: describes a deployable profiling rule.
package com.pb.spectrum.productsdk.profiling.deployable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProfilingRuleMetadata {

    String description();

    RuleCategory category();

    RuleAggregator[] aggregatorInfo();

    boolean selected() default false;
}
