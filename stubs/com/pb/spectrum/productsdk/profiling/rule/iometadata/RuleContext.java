// Stand-in for the host server's product SDK, which is not available here: what a rule is started with: the input
// schema, field name to type name.
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

import java.util.Map;

public class RuleContext {

    private final Map<String, String> inputFieldsSchema;

    public RuleContext(Map<String, String> inputFieldsSchema) {
        this.inputFieldsSchema = inputFieldsSchema;
    }

    public Map<String, String> getInputFieldsSchema() {
        return inputFieldsSchema;
    }
}
