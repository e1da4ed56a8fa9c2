/*
 * Registers the semantic types reported by profiling rules with the glossary type manager. Each
 * SemanticTypeInfo becomes a SimpleSemanticType built from its name, description and data type,
 * and the types are registered one at a time.
 */
package com.pb.spectrum.profiling.common.deployable;

import com.pb.spectrum.api.glossary.GlossaryTypeConfigurationException;
import com.pb.spectrum.api.glossary.GlossaryTypeManager;
import com.pb.spectrum.api.glossary.config.SimpleSemanticType;
import com.pb.spectrum.api.security.SystemMethod;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.SemanticTypeInfo;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SemanticTypeRegistrationImpl implements SemanticTypeRegistrationProvider {

    private Log log = LogFactory.getLog(getClass());
    private GlossaryTypeManager glossaryTypeManager;

    public void setGlossaryTypeManager(GlossaryTypeManager glossaryTypeManager) {
        this.glossaryTypeManager = glossaryTypeManager;
    }

    @Override
    @SystemMethod
    public void registerSemanticType(List<SemanticTypeInfo> semanticTypeInfos) {
        // Registration goes item by item, so a configuration failure on one type is logged and the
        // remaining types are still registered.
        semanticTypeInfos.forEach(this::registerSemanticType);
    }

    private void registerSemanticType(SemanticTypeInfo semanticTypeInfo) {
        SimpleSemanticType typeSpec = new SimpleSemanticType(semanticTypeInfo.getName(), semanticTypeInfo.getDescription(), semanticTypeInfo.getDataType());
        typeSpec.setUsesDefaultRule(false);
        try {
            glossaryTypeManager.registerTypeSpecification(typeSpec);
        } catch (GlossaryTypeConfigurationException glossaryTypeConfigurationException) {
            // Only the message is logged and the exception is not rethrown, so callers such as
            // deploy are not told of the failure.
            log.error(glossaryTypeConfigurationException.getMessage());
        }
    }


}
