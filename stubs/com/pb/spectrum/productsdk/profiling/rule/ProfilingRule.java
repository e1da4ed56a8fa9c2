// Stand-in for the host server's product SDK, which is not available here: a profiling rule, run on every row.
package com.pb.spectrum.productsdk.profiling.rule;

import com.g1.dcg.stage.DataMap;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleContext;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOption;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutput;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutputField;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutputMetadata;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.SemanticTypeInfo;

import java.util.List;
import java.util.Map;

public interface ProfilingRule {

    String getDisplayName();

    RuleOutputMetadata init(RuleContext context);

    RuleOutput processValue(DataMap data);

    List<RuleOutputField> getRuleOutputFields();

    /** The fields the rule can fill, each with its description; null when it names none. */
    default Map<String, String> getPotentialFields() {
        return null;
    }

    default void initializePotentialFields() {
    }

    default List<SemanticTypeInfo> getSemanticTypeInfo() {
        return null;
    }

    default List<RuleOption> getOptions() {
        return null;
    }

    default boolean configuredToRun() {
        return true;
    }
}
