// Stand-in for the host server's product SDK, which is not available here: the values a rule gives for one row, by input
// field and output field.
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

import java.util.LinkedHashMap;
import java.util.Map;

public class RuleOutput {

    private final Map<String, Map<String, Object>> outputs = new LinkedHashMap<>();

    public void addOutput(String inputFieldName, String outputFieldName, Object value) {
        outputs.computeIfAbsent(inputFieldName, k -> new LinkedHashMap<>()).put(outputFieldName, value);
    }

    public Map<String, Map<String, Object>> getOutputs() {
        return outputs;
    }
}
