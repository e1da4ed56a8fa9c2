// Stand-in for the host server's API, which is not available here: the glossary, which keeps semantic types by
// name in memory and refuses a second type of a name it holds.
package com.pb.spectrum.api.glossary;

import com.pb.spectrum.api.glossary.config.SimpleSemanticType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlossaryTypeManager {

    private final Map<String, SimpleSemanticType> types = new ConcurrentHashMap<>();

    public void registerTypeSpecification(SimpleSemanticType type) throws GlossaryTypeConfigurationException {
        if (types.putIfAbsent(type.getName(), type) != null) {
            throw new GlossaryTypeConfigurationException("Semantic type " + type.getName() + " already exists");
        }
    }

    public SimpleSemanticType getTypeSpecification(String name) {
        return types.get(name);
    }
}
