/*
 * Each test gets a fresh glossary, registration, rules deployment manager and internal rule
 * factory, wired the same way main wires them. The factories at the bottom are identified by their
 * Deployable name and ProfilingRuleMetadata annotations. The tests check the rules tree, per-rule
 * metadata, queries by category and selection, undeploy by instance, refusal of unannotated
 * factories, semantic type registration, and the internal rule's value-by-value type detection.
 */
package com.pb.spectrum.profiling.common.deployable;

import com.g1.dcg.stage.DataMap;
import com.g1.dcg.stage.type.ConversionManager;
import com.pb.spectrum.api.glossary.GlossaryTypeManager;
import com.pb.spectrum.api.glossary.config.SimpleSemanticType;
import com.pb.spectrum.productsdk.api.Deployable;
import com.pb.spectrum.productsdk.profiling.AggregatorType;
import com.pb.spectrum.productsdk.profiling.ChartsType;
import com.pb.spectrum.productsdk.profiling.ProfilingRuleOutputFieldType;
import com.pb.spectrum.productsdk.profiling.deployable.ProfilingRuleMetadata;
import com.pb.spectrum.productsdk.profiling.deployable.RuleAggregator;
import com.pb.spectrum.productsdk.profiling.deployable.RuleCategory;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRule;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRuleFactory;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleContext;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOption;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOptionValue;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutput;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutputField;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutputMetadata;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.SemanticTypeInfo;
import com.pb.spectrum.profiling.common.RuleTree;
import com.pb.spectrum.profiling.common.RuleTreeLevel;
import com.pb.spectrum.profiling.common.deployable.InternalRule.InternalRuleFactory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RulesDeploymentTest {

    private GlossaryTypeManager glossary;
    private RulesDeploymentManagerImpl manager;
    private InternalRuleFactory internalRuleFactory;

    @BeforeEach
    void joinAsTheHostDoes() {
        glossary = new GlossaryTypeManager();
        SemanticTypeRegistrationImpl registration = new SemanticTypeRegistrationImpl();
        registration.setGlossaryTypeManager(glossary);
        manager = new RulesDeploymentManagerImpl();
        manager.setRuleRegistrationProvider(registration);
        internalRuleFactory = new InternalRuleFactory();
        internalRuleFactory.setConversionManager(new ConversionManager());
    }

    private void deployAll(Object... factories) {
        // Each factory must be accepted before it is deployed, so a refused factory fails the test
        // instead of being skipped.
        for (Object factory : factories) {
            assertTrue(manager.accepts(factory));
            manager.deploy(factory);
        }
    }

    @Test
    void deploysAndQueriesRules() {
        DefaultRuleFactory lengthRule = new DefaultRuleFactory();
        deployAll(lengthRule, new SemanticRuleFactory(), internalRuleFactory);

        // Three top-level nodes: the internal rule first although it was deployed last, the Length
        // Rule at Rule level, and a Semantic category holding the Name Rule.
        List<RuleTree> tree = manager.getRulesTree();
        assertEquals(3, tree.size());
        assertEquals("Internal Rule", tree.get(0).getRuleInfo().getName());
        assertEquals(RuleTreeLevel.Rule, tree.get(0).getLevel());
        RuleTree category = tree.stream().filter(node -> node.getLevel() == RuleTreeLevel.Category).findFirst().get();
        assertEquals("Semantic", category.getRuleInfo().getLabel());
        // The rule node is selected because its annotation sets selected = true.
        RuleTree semanticRule = category.getChildren().get(0);
        assertEquals("Name Rule", semanticRule.getRuleInfo().getName());
        assertEquals("Names", semanticRule.getRuleInfo().getLabel());
        assertTrue(semanticRule.isSelected());
        // Field children follow the insertion order of the rule's potentialFields map. The keys
        // become labels and the values become descriptions.
        assertEquals(List.of("FirstName", "LastName"),
                semanticRule.getChildren().stream().map(field -> field.getRuleInfo().getLabel()).collect(Collectors.toList()));
        assertEquals(RuleTreeLevel.Field, semanticRule.getChildren().get(0).getLevel());
        assertEquals("first name", semanticRule.getChildren().get(0).getRuleInfo().getDescription());
        RuleTree defaultRule = tree.stream().filter(node -> "Length Rule".equals(node.getRuleInfo().getName())).findFirst().get();
        assertEquals(RuleTreeLevel.Rule, defaultRule.getLevel());
        // The option list comes from the rule instance's getOptions.
        assertEquals("limit", defaultRule.getRuleInfo().getRuleOptionList().get(0).getName());

        DeployedRulesMetadata internal = manager.getDeployedRuleInfo("Internal Rule");
        // The internal rule has one output field, DetectedDataType, typed String; its aggregators'
        // label ids map to chart types and groups.
        assertEquals(Map.of("DetectedDataType", ProfilingRuleOutputFieldType.String), internal.getRuleOpFieldToTypeMap());
        assertEquals(ChartsType.Donut, internal.getAggregatorLabelToChartMap().get("pb.metadata.profiling.server.stats.completeness"));
        assertEquals("pb.metadata.profiling.server.group.outlieranalysis",
                internal.getAggregatorLabelToGroupMap().get("pb.metadata.profiling.server.stats.outlierdatatype"));
        assertSame(internalRuleFactory, internal.getProfilingRuleFactory());
        assertEquals(Set.of("FirstName", "LastName"), manager.getDeployedRuleInfo("Name Rule").getPotentialFields());

        // The result maps rule name to option name to value, so the Length Rule's "limit" reads
        // "5".
        Map<String, Map<String, RuleOptionValue>> defaults = manager.getRulesByType(RuleCategory.DEFAULT);
        assertEquals(Set.of("Length Rule"), defaults.keySet());
        assertEquals("5", defaults.get("Length Rule").get("limit").getValue());
        // The selected semantic rule reports its potential field keys as a "potentialFields"
        // option. The default rule is not selected, so the selected DEFAULT query is empty.
        assertEquals(List.of("FirstName", "LastName"),
                manager.getRulesByTypeAndSelected(RuleCategory.SEMANTIC).get("Name Rule").get("potentialFields").getValue());
        assertTrue(manager.getRulesByTypeAndSelected(RuleCategory.DEFAULT).isEmpty());
        assertEquals(Set.of("Name Rule"), manager.getRuleByName("Name Rule").keySet());
        // The map is rule name to aggregator labelId to groupName, taken from the RuleAggregator
        // annotation.
        assertEquals("group", manager.getStatisticsGroupNameMap().get("Length Rule").get("length"));

        // another factory of the same name leaves the deployed one in place
        manager.undeploy(new DefaultRuleFactory());
        assertSame(lengthRule, manager.getDeployedRuleInfo("Length Rule").getProfilingRuleFactory());
        // Undeploying the very instance that was deployed removes the rule from both lookups.
        manager.undeploy(lengthRule);
        assertTrue(manager.getRuleByName("Length Rule").isEmpty());
        assertNull(manager.getDeployedRuleInfo("Length Rule"));
    }

    @Test
    void refusesUnannotatedObjectsAndKeepsTheFirstRuleOfAName() {
        // A factory without Deployable is refused; one with Deployable but no
        // ProfilingRuleMetadata is refused too and leaves no entry behind.
        assertThrows(IllegalArgumentException.class, () -> manager.deploy(new UndeclaredRuleFactory()));
        assertThrows(IllegalArgumentException.class, () -> manager.deploy(new NoMetadataRuleFactory()));
        assertNull(manager.getDeployedRuleInfo("No Metadata"));
        assertFalse(manager.accepts("not a rule factory"));

        DefaultRuleFactory first = new DefaultRuleFactory();
        // A second factory with a taken name is accepted and deploys without error, yet the first
        // factory stays registered.
        deployAll(first, new DefaultRuleFactory());
        assertSame(first, manager.getDeployedRuleInfo("Length Rule").getProfilingRuleFactory());
    }

    @Test
    void registersTheSemanticTypesOfASemanticRule() throws Exception {
        // LastName is in the glossary before the rule is deployed.
        glossary.registerTypeSpecification(new SimpleSemanticType("LastName", "taken", "string"));

        deployAll(new SemanticRuleFactory());

        // FirstName and Title are registered by the deployment with usesDefaultRule false. The
        // existing LastName entry instead reports true.
        SimpleSemanticType firstName = glossary.getTypeSpecification("FirstName");
        assertFalse(firstName.isUsesDefaultRule());
        assertTrue(glossary.getTypeSpecification("LastName").isUsesDefaultRule());
        assertFalse(glossary.getTypeSpecification("Title").isUsesDefaultRule());
    }

    @Test
    void detectsTheDataTypeOfEachStringValue() {
        ProfilingRule rule = internalRuleFactory.newInstance();
        Map<String, String> schema = new LinkedHashMap<>();
        schema.put("code", "string");
        schema.put("amount", "double");
        // Only the string column "code" gets a DetectedDataType output; the double column "amount"
        // gets none.
        RuleOutputMetadata metadata = rule.init(new RuleContext(schema));
        assertEquals(Map.of("code", List.of("DetectedDataType")), metadata.getOutputFields());

        // positions in the lookup list: numeric, date, boolean, string, unknown
        Map<String, Integer> expected = Map.of("42", 0, "3.5", 0, "2024-01-31", 1, "true", 2, "abc", 3, "", 4);
        // Integers and decimals both map to 0 (numeric), an ISO date to 1, "true" to 2, other text
        // to 3 and the empty string to 4 (unknown). The value is passed as the assertion message.
        expected.forEach((value, position) -> {
            DataMap row = new DataMap();
            row.put("code", value);
            row.put("amount", 1.5);
            assertEquals(Map.of("code", Map.of("DetectedDataType", position)), rule.processValue(row).getOutputs(), value);
        });

        // A null value yields no output entry at all, not even an empty one for the column.
        DataMap nullRow = new DataMap();
        nullRow.put("code", null);
        RuleOutput output = rule.processValue(nullRow);
        assertTrue(output.getOutputs().isEmpty());
    }

    /**
     * A minimal rule: init and processValue return empty results, it declares one String output
     * field, and its single option "limit" = "5" becomes the rule's default.
     */
    static class DefaultRule implements ProfilingRule {
        public String getDisplayName() {
            return "Length";
        }

        public RuleOutputMetadata init(RuleContext context) {
            return new RuleOutputMetadata();
        }

        public RuleOutput processValue(DataMap data) {
            return new RuleOutput();
        }

        public List<RuleOutputField> getRuleOutputFields() {
            return List.of(new RuleOutputField("Length", ProfilingRuleOutputFieldType.String));
        }

        @Override
        public List<RuleOption> getOptions() {
            return List.of(new RuleOption("limit", "5"));
        }
    }

    static class SemanticRule extends DefaultRule {
        /**
         * Stays null until initializePotentialFields runs; the field nodes in the tree show the
         * manager calls it during deployment.
         */
        private Map<String, String> potentialFields;

        @Override
        public String getDisplayName() {
            return "Names";
        }

        @Override
        public void initializePotentialFields() {
            potentialFields = new LinkedHashMap<>();
            potentialFields.put("FirstName", "first name");
            potentialFields.put("LastName", "last name");
        }

        @Override
        public Map<String, String> getPotentialFields() {
            return potentialFields;
        }

        @Override
        public List<SemanticTypeInfo> getSemanticTypeInfo() {
            // Three types, one more than the potential fields, so Title is registered without
            // having a field node.
            return List.of(new SemanticTypeInfo("FirstName", "a first name", "string"),
                    new SemanticTypeInfo("LastName", "a last name", "string"),
                    new SemanticTypeInfo("Title", "a title", "string"));
        }
    }

    /**
     * The single aggregator's labelId and groupName feed the statistics group map checked above.
     */
    @Deployable(name = "Length Rule")
    @ProfilingRuleMetadata(description = "length", category = RuleCategory.DEFAULT, aggregatorInfo = {
            @RuleAggregator(aggregatorName = "Length_Frequency", aggregatorType = AggregatorType.Frequency,
                    ruleFieldName = "Length", chartType = ChartsType.Frequency, labelId = "length", groupName = "group")})
    static class DefaultRuleFactory implements ProfilingRuleFactory {
        public ProfilingRule newInstance() {
            return new DefaultRule();
        }
    }

    /**
     * Semantic and selected, with no aggregators.
     */
    @Deployable(name = "Name Rule")
    @ProfilingRuleMetadata(description = "names", category = RuleCategory.SEMANTIC, selected = true, aggregatorInfo = {})
    static class SemanticRuleFactory implements ProfilingRuleFactory {
        public ProfilingRule newInstance() {
            return new SemanticRule();
        }
    }

    /**
     * Has no annotations, so deploy refuses it.
     */
    static class UndeclaredRuleFactory implements ProfilingRuleFactory {
        public ProfilingRule newInstance() {
            return new DefaultRule();
        }
    }

    /**
     * Has a Deployable name but inherits no ProfilingRuleMetadata.
     */
    @Deployable(name = "No Metadata")
    static class NoMetadataRuleFactory extends UndeclaredRuleFactory {
    }
}
