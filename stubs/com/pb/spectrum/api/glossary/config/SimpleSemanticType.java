// Stand-in for the host server's API, which is not available here: a semantic type of the glossary.
package com.pb.spectrum.api.glossary.config;

public class SimpleSemanticType {

    private final String name;
    private final String description;
    private final String dataType;
    private boolean usesDefaultRule = true;

    public SimpleSemanticType(String name, String description, String dataType) {
        this.name = name;
        this.description = description;
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public boolean isUsesDefaultRule() {
        return usesDefaultRule;
    }

    public void setUsesDefaultRule(boolean usesDefaultRule) {
        this.usesDefaultRule = usesDefaultRule;
    }
}
