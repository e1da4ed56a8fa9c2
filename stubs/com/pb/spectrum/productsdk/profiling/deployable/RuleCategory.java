// Stand-in for the host server's product SDK, which is not available here: the category a rule is listed under.
package com.pb.spectrum.productsdk.profiling.deployable;

public enum RuleCategory {
    INTERNAL("Internal"), DEFAULT("Default"), TABLE("Table"), CONFIG("Config"), SEMANTIC("Semantic");

    private final String value;

    RuleCategory(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
