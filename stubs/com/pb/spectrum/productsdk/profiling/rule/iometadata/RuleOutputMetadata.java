// Stand-in for the host server's product SDK, which is not available here: the output fields a rule gives for each input
// field.
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RuleOutputMetadata {

    private final Map<String, List<String>> outputFields = new LinkedHashMap<>();

    public void addOutputField(String inputFieldName, String outputFieldName) {
        outputFields.computeIfAbsent(inputFieldName, k -> new ArrayList<>()).add(outputFieldName);
    }

    public Map<String, List<String>> getOutputFields() {
        return outputFields;
    }
}
