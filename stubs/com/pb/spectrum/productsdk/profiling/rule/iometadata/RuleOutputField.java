// Stand-in for the host server's product SDK, which is not available here: an output field that a rule declares.
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

import com.pb.spectrum.productsdk.profiling.ProfilingRuleOutputFieldType;

public class RuleOutputField {

    private final String name;
    private final ProfilingRuleOutputFieldType type;

    public RuleOutputField(String name, ProfilingRuleOutputFieldType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public ProfilingRuleOutputFieldType getType() {
        return type;
    }
}
