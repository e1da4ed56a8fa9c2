// Stand-in for the host server's product SDK, which is not available here: an option of a rule, with its default.
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

import java.io.Serializable;

public class RuleOption implements Serializable {

    private final String name;
    private final String defaultValue;

    public RuleOption(String name, String defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
