// Stand-in for the host server's product SDK, which is not available here: a semantic type that a rule brings.
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

public class SemanticTypeInfo {

    private final String name;
    private final String description;
    private final String dataType;

    public SemanticTypeInfo(String name, String description, String dataType) {
        this.name = name;
        this.description = description;
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDataType() {
        return dataType;
    }
}
