// Stand-in for the host server's product SDK, which is not available here: one aggregator of a rule.
package com.pb.spectrum.productsdk.profiling.deployable;

import com.pb.spectrum.productsdk.profiling.AggregatorType;
import com.pb.spectrum.productsdk.profiling.ChartsType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuleAggregator {

    String aggregatorName();

    AggregatorType aggregatorType();

    String ruleFieldName();

    ChartsType chartType();

    String labelId();

    String description() default "";

    String groupName() default "";

    String lookupKey() default "";

    RuleAggregatorOptions[] options() default {};
}
