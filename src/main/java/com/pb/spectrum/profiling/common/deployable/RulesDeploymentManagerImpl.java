/*
 * Keeps the registry of deployed profiling-rule factories, keyed by their @Deployable name, and
 * answers the RulesDeploymentProvider queries from it. deploy reads the factory's annotations and
 * one new rule instance into a DeployedRulesMetadata and stores it, then hands the semantic types
 * of SEMANTIC rules to ruleRegistrationProvider. undeploy removes an entry only when the same
 * factory is stored. All query methods read this one shared map. Most of them build a fresh rule
 * per entry through its factory and call initializePotentialFields before reading it, so the
 * options and potential fields they return reflect the rule at query time.
 */
package com.pb.spectrum.profiling.common.deployable;

import com.pb.spectrum.productsdk.api.Deployable;
import com.pb.spectrum.productsdk.profiling.ChartsType;
import com.pb.spectrum.productsdk.profiling.ProfilingRuleOutputFieldType;
import com.pb.spectrum.productsdk.profiling.deployable.ProfilingRuleMetadata;
import com.pb.spectrum.productsdk.profiling.deployable.RuleAggregator;
import com.pb.spectrum.productsdk.profiling.deployable.RuleCategory;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRule;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRuleFactory;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.CollectionRuleOptionValue;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOption;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOptionValue;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutputField;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.SemanticTypeInfo;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.StringRuleOptionValue;
import com.pb.spectrum.profiling.common.RuleInfo;
import com.pb.spectrum.profiling.common.RuleTree;
import com.pb.spectrum.profiling.common.RuleTreeLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RulesDeploymentManagerImpl implements RulesDeploymentManager {

    private Log log = LogFactory.getLog(this.getClass());
    private Map<String, DeployedRulesMetadata> profilingRulesInfo = new HashMap<>();
    /**
     * Must be set before a SEMANTIC rule with semantic types is deployed, since deploy calls it
     * without a null check.
     */
    private SemanticTypeRegistrationProvider ruleRegistrationProvider;


    public void setRuleRegistrationProvider(SemanticTypeRegistrationProvider ruleRegistrationProvider) {
        this.ruleRegistrationProvider = ruleRegistrationProvider;
    }

    /**
     * deploy casts its argument to ProfilingRuleFactory, so it expects this check to have passed;
     * any other object would fail there with ClassCastException.
     */
    public boolean accepts(Object profilingRuleFactory) {
        return profilingRuleFactory instanceof ProfilingRuleFactory;
    }

    public void deploy(Object profilingRuleFactory) {

        Deployable deployableAnnotation = profilingRuleFactory.getClass().getAnnotation(Deployable.class);
        if (deployableAnnotation == null) {
            throw new IllegalArgumentException("Entity without @Deployable annotation passed in");
        }

        // A name that is already present is not replaced: the first factory stays, the duplicate
        // is only logged, and the duplicate's @ProfilingRuleMetadata is never checked.
        if (profilingRulesInfo.get(deployableAnnotation.name()) == null) {

            DeployedRulesMetadata deployedRulesMetadata = new DeployedRulesMetadata();
            ProfilingRuleMetadata profilingRuleMetadata = profilingRuleFactory.getClass().getAnnotation(ProfilingRuleMetadata.class);
            if (profilingRuleMetadata == null) {
                throw new IllegalArgumentException("Rule without @ProfilingRuleMetadata annotation passed in");
            }

            deployedRulesMetadata.setProfilingRuleMetadata(profilingRuleMetadata);
            deployedRulesMetadata.setProfilingRuleFactory((ProfilingRuleFactory) profilingRuleFactory);
            // This one throwaway rule instance supplies the output fields, potential fields and
            // semantic types for the stored metadata.
            ProfilingRule profilingRule = ((ProfilingRuleFactory) profilingRuleFactory).newInstance();

            List<RuleOutputField> ruleOutputFields = profilingRule.getRuleOutputFields();
            Map<String, ProfilingRuleOutputFieldType> ruleOutputFieldTypeMap = new HashMap<>();
            Map<String, ChartsType> aggregatorLabelToChartMap = new HashMap<>();
            Map<String, String> aggregatorLabelToGroupMap = new HashMap<>();

            // A null output-field list leaves an empty type map rather than null.
            if (ruleOutputFields != null) {
                for (RuleOutputField ruleOutputField : ruleOutputFields) {
                    ruleOutputFieldTypeMap.put(ruleOutputField.getName(), ruleOutputField.getType());
                }
            }
            // A label id used by two aggregators keeps the later aggregator's chart type and group
            // name.
            for (RuleAggregator ruleAggregator : profilingRuleMetadata.aggregatorInfo()) {
                aggregatorLabelToChartMap.put(ruleAggregator.labelId(), ruleAggregator.chartType());
                aggregatorLabelToGroupMap.put(ruleAggregator.labelId(), ruleAggregator.groupName());
            }

            deployedRulesMetadata.setRuleOpFieldToTypeMap(ruleOutputFieldTypeMap);
            deployedRulesMetadata.setRuleCategory(profilingRuleMetadata.category());
            profilingRule.initializePotentialFields();
            // Only the key set is kept; the field descriptions are read again from a fresh
            // instance when the tree is built.
            deployedRulesMetadata.setPotentialFields(profilingRule.getPotentialFields() == null ? null : profilingRule.getPotentialFields().keySet());
            deployedRulesMetadata.setAggregatorLabelToChartMap(aggregatorLabelToChartMap);
            deployedRulesMetadata.setAggregatorLabelToGroupMap(aggregatorLabelToGroupMap);

            // The entry is stored before semantic registration, so a failure there still leaves
            // the rule deployed.
            profilingRulesInfo.put(deployableAnnotation.name(), deployedRulesMetadata);
            log.info(String.format("Registered Profiling rule:%s ", deployableAnnotation.name()));

            if (deployedRulesMetadata.getRuleCategory() == RuleCategory.SEMANTIC) {
                List<SemanticTypeInfo> semanticTypeInfo = profilingRule.getSemanticTypeInfo();
                if (semanticTypeInfo != null) {
                    ruleRegistrationProvider.registerSemanticType(semanticTypeInfo);
                }
            }

        } else {
            log.error(String.format("Profiling rule with name %s already exists", deployableAnnotation.name()));
        }
    }


    public void undeploy(Object profilingRuleFactory) {

        Deployable deployableAnnotation = profilingRuleFactory.getClass().getAnnotation(Deployable.class);
        if (deployableAnnotation == null) {
            throw new IllegalArgumentException("Entity without @Deployable annotation passed in");
        }
        String name = deployableAnnotation.name();
        // Stored values are metadata wrappers, so match on the factory they hold
        DeployedRulesMetadata deployedRulesMetadata = profilingRulesInfo.get(name);
        // Removal needs both the name and an equal factory, so undeploying a different factory
        // under the same name leaves the stored rule in place; an unknown name is ignored.
        if (deployedRulesMetadata != null && profilingRuleFactory.equals(deployedRulesMetadata.getProfilingRuleFactory())) {
            profilingRulesInfo.remove(name);
        }
    }

    @Override
    public DeployedRulesMetadata getDeployedRuleInfo(String ruleName) {

        // Returns the stored metadata itself, or null for an unknown name.
        return profilingRulesInfo.get(ruleName);
    }

    @Override
    public Map<String, Map<String, RuleOptionValue>> getRulesByType(RuleCategory ruleType) {
        Map<String, Map<String, RuleOptionValue>> rules = new HashMap<>();
        // Keeps the entries whose category equals ruleType and fills rules through getRules; the
        // intermediate toMap cannot meet duplicate keys because its source is already a map.
        profilingRulesInfo.entrySet().stream().filter(e -> e.getValue().getRuleCategory() == ruleType)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue))
                .forEach((key, value) -> {
                    getRules(rules, key, value);
                });

        return rules;

    }

    @Override
    public Map<String, Map<String, RuleOptionValue>> getRulesByTypeAndSelected(RuleCategory ruleType) {
        Map<String, Map<String, RuleOptionValue>> rules = new HashMap<>();
        // Works like getRulesByType but also requires the annotation's selected() flag to be true.
        profilingRulesInfo.entrySet().stream().filter(
                e -> e.getValue().getProfilingRuleMetadata().selected() && e.getValue().getRuleCategory() == ruleType)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)).forEach((key, value) -> {
                    getRules(rules, key, value);
                });

        return rules;

    }

    @Override
    public Map<String, Map<String, RuleOptionValue>> getRuleByName(String ruleName) {
        Map<String, Map<String, RuleOptionValue>> rules = new HashMap<>();
        // Filters the whole map by exact key, so the result holds one entry for a deployed name
        // and is empty otherwise.
        profilingRulesInfo.entrySet().stream().filter(e -> e.getKey().equals(ruleName))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue))
                .forEach((key, value) -> {
                    getRules(rules, key, value);
                });

        return rules;

    }

    /**
     * Puts one rule's default option values into rules under its name, built from a fresh instance
     * rather than the stored potentialFields.
     */
    private void getRules(Map<String, Map<String, RuleOptionValue>> rules, String key, DeployedRulesMetadata value) {
        Map<String, RuleOptionValue> valueMap = new HashMap<>();
        ProfilingRule profilingRule = value.getProfilingRuleFactory().newInstance();
        profilingRule.initializePotentialFields();
        Map<String, String> potentialFieldsMap = profilingRule.getPotentialFields();
        // Example: a rule with potential fields {a, b} and an option x whose default is "1" yields
        // {potentialFields: [a, b], x: "1"}; a null or empty field map adds no potentialFields
        // entry.
        if (potentialFieldsMap != null && potentialFieldsMap.size() > 0) {
            Set<String> potentialFields = potentialFieldsMap.keySet();
            CollectionRuleOptionValue collectionRuleOptionValue = new CollectionRuleOptionValue();
            collectionRuleOptionValue.setValue(new ArrayList<>(potentialFields));
            valueMap.put("potentialFields", collectionRuleOptionValue);
        }
        List<RuleOption> ruleOptions = profilingRule.getOptions();
        if (ruleOptions != null && ruleOptions.size() > 0) {
            // Options are put after potentialFields, so an option with that name replaces the
            // list; every default is wrapped as a string value.
            for (RuleOption ruleOption : ruleOptions) {
                StringRuleOptionValue stringRuleOptionValue = new StringRuleOptionValue();
                stringRuleOptionValue.setValue(ruleOption.getDefaultValue());
                valueMap.put(ruleOption.getName(),stringRuleOptionValue);
            }
        }
        rules.put(key, valueMap);
    }

    @Override
    public List<RuleTree> getRulesTree() {

        // A LinkedList, so that INTERNAL rules can be pushed to the front with addFirst.
        List<RuleTree> rulesTree = new LinkedList<>();
        for (Map.Entry<String, DeployedRulesMetadata> deployedRulesMetadataEntry : profilingRulesInfo.entrySet()) {
            DeployedRulesMetadata deployedRulesMetadata = deployedRulesMetadataEntry.getValue();
            ProfilingRule profilingRule = deployedRulesMetadata.getProfilingRuleFactory().newInstance();
            profilingRule.initializePotentialFields();

            // INTERNAL rules go to the front of the top level, and DEFAULT, TABLE and CONFIG rules
            // stay flat; any other category is grouped under a Category node labelled with the
            // category value.
            if (RuleCategory.INTERNAL != deployedRulesMetadata.getRuleCategory()) {
                if (RuleCategory.DEFAULT == deployedRulesMetadata.getRuleCategory() ||
                        RuleCategory.TABLE == deployedRulesMetadata.getRuleCategory() ||
                        RuleCategory.CONFIG == deployedRulesMetadata.getRuleCategory()) {
                    rulesTree.add(createRuleInfo(profilingRule, deployedRulesMetadataEntry));
                } else {
                    boolean categoryFound = false;
                    // Searches the top-level nodes in order for a Category node whose label
                    // matches; the level check skips rule-level nodes at the top.
                    for (RuleTree ruleTree : rulesTree) {
                        if (ruleTree.getLevel() == RuleTreeLevel.Category && null != ruleTree.getRuleInfo()) {
                            if (deployedRulesMetadata.getRuleCategory().getValue().equals(ruleTree.getRuleInfo().getLabel())) {
                                categoryFound = true;
                                List<RuleTree> children = ruleTree.getChildren();
                                // A rule joins an existing category only if its potential-fields
                                // map is null or non-empty.
                                if (profilingRule.getPotentialFields() == null || profilingRule.getPotentialFields().size() > 0) {
                                    RuleTree child = createRuleInfo(profilingRule, deployedRulesMetadataEntry);
                                    children.add(child);
                                }
                                break;
                            }
                        }
                    }
                    // The first rule of a category creates the Category node, with that rule as
                    // its only child.
                    if (!categoryFound) {
                        RuleTree ruleTree = new RuleTree();
                        RuleInfo ruleInfo = new RuleInfo();
                        ruleInfo.setLabel(deployedRulesMetadata.getRuleCategory().getValue());
                        ruleTree.setRuleInfo(ruleInfo);
                        ruleTree.setLevel(RuleTreeLevel.Category);
                        List<RuleTree> children = new ArrayList<>();
                        RuleTree child = createRuleInfo(profilingRule, deployedRulesMetadataEntry);
                        children.add(child);
                        ruleTree.setChildren(children);
                        rulesTree.add(ruleTree);
                    }
                }
            } else {
                ((LinkedList<RuleTree>) rulesTree).addFirst(createRuleInfo(profilingRule, deployedRulesMetadataEntry));
            }
        }
        return rulesTree;
    }

    @Override
    public Map<String, Map<String, String>> getStatisticsGroupNameMap() {

        // The values are the stored aggregatorLabelToGroupMap references, not copies.
        Map<String, Map<String, String>> rulesToStatisticsGroupMap = new HashMap<>();
        for (Map.Entry<String, DeployedRulesMetadata> profilingRulesInfoEntry : profilingRulesInfo.entrySet()) {
            rulesToStatisticsGroupMap.put(profilingRulesInfoEntry.getKey(), profilingRulesInfoEntry.getValue().getAggregatorLabelToGroupMap());
        }
        return rulesToStatisticsGroupMap;
    }


    /**
     * Builds a Rule-level node from a fresh rule's display name, options and configuredToRun, plus
     * the annotation's description and selected flag; the entry key becomes the node name.
     */
    private RuleTree createRuleInfo(ProfilingRule profilingRule, Map.Entry<String, DeployedRulesMetadata> deployedRulesMetadataEntry) {

        RuleTree ruleTree = new RuleTree();
        ruleTree.setLevel(RuleTreeLevel.Rule);
        RuleInfo ruleInfo = new RuleInfo();
        ruleInfo.setLabel(profilingRule.getDisplayName());
        ruleInfo.setName(deployedRulesMetadataEntry.getKey());
        ruleInfo.setRuleOptionList(profilingRule.getOptions());
        ruleInfo.setRuleAvailability(profilingRule.configuredToRun());
        ruleInfo.setDescription(deployedRulesMetadataEntry.getValue().getProfilingRuleMetadata().description());
        ruleTree.setSelected(deployedRulesMetadataEntry.getValue().getProfilingRuleMetadata().selected());
        ruleTree.setRuleInfo(ruleInfo);
        Map<String, String> potentialFieldsMap = profilingRule.getPotentialFields();
        // Each potential field becomes a Field-level child whose description is its map value; a
        // null map leaves the children unset, and an empty map gives an empty list.
        if (null != potentialFieldsMap) {
            Set<String> potentialFields = potentialFieldsMap.keySet();
            List<RuleTree> ruleChildren = new ArrayList<>();
            for (String potentialField : potentialFields) {
                RuleTree ruleChild = new RuleTree();
                ruleChild.setLevel(RuleTreeLevel.Field);
                RuleInfo potentialFieldInfo = new RuleInfo();
                potentialFieldInfo.setLabel(potentialField);
                potentialFieldInfo.setDescription(potentialFieldsMap.get(potentialField));
                ruleChild.setRuleInfo(potentialFieldInfo);
                ruleChildren.add(ruleChild);
            }
            ruleTree.setChildren(ruleChildren);
        }
        return ruleTree;
    }


}
