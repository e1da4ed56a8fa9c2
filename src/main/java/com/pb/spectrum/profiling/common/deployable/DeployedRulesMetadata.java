/*
 * Holds what RulesDeploymentManagerImpl.deploy records for one deployed profiling rule: its
 * factory, its @ProfilingRuleMetadata annotation and category, its output-field types, two maps
 * keyed by aggregator label id, and its potential field names. Every getter returns the stored
 * reference and every setter replaces it, with no copying or checks, so any field left unset stays
 * null.
 */
package com.pb.spectrum.profiling.common.deployable;

import com.pb.spectrum.productsdk.profiling.ChartsType;
import com.pb.spectrum.productsdk.profiling.ProfilingRuleOutputFieldType;
import com.pb.spectrum.productsdk.profiling.deployable.ProfilingRuleMetadata;
import com.pb.spectrum.productsdk.profiling.deployable.RuleCategory;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRuleFactory;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class DeployedRulesMetadata implements Serializable {

	private ProfilingRuleFactory profilingRuleFactory;
	private ProfilingRuleMetadata profilingRuleMetadata;
	/**
	 * Keyed by rule output field name; deploy stores an empty map when the rule reports no output
	 * fields.
	 */
	private Map<String, ProfilingRuleOutputFieldType> ruleOpFieldToTypeMap;
	/**
	 * Chart type per aggregator label id, taken from the annotation's aggregatorInfo; a repeated
	 * label id keeps the last aggregator's value.
	 */
	private Map<String, ChartsType> aggregatorLabelToChartMap;
	/**
	 * Group name per aggregator label id, filled in the same loop; getStatisticsGroupNameMap
	 * returns these maps keyed by rule name.
	 */
	private Map<String, String> aggregatorLabelToGroupMap;
	private RuleCategory ruleCategory;
	/**
	 * The potential-field names seen at deployment, or null when the rule returned no map.
	 */
	private Set<String> potentialFields;

	public Map<String, String> getAggregatorLabelToGroupMap() {
		return aggregatorLabelToGroupMap;
	}

	public void setAggregatorLabelToGroupMap(Map<String, String> aggregatorLabelToGroupMap) {
		this.aggregatorLabelToGroupMap = aggregatorLabelToGroupMap;
	}

	public Map<String, ChartsType> getAggregatorLabelToChartMap() {
		return aggregatorLabelToChartMap;
	}

	public void setAggregatorLabelToChartMap(Map<String, ChartsType> aggregatorLabelToChartMap) {
		this.aggregatorLabelToChartMap = aggregatorLabelToChartMap;
	}

	public Map<String, ProfilingRuleOutputFieldType> getRuleOpFieldToTypeMap() {
		return ruleOpFieldToTypeMap;
	}

	public void setRuleOpFieldToTypeMap(Map<String, ProfilingRuleOutputFieldType> ruleOpFieldToTypeMap) {
		this.ruleOpFieldToTypeMap = ruleOpFieldToTypeMap;
	}

	public ProfilingRuleFactory getProfilingRuleFactory() {
		return profilingRuleFactory;
	}

	public void setProfilingRuleFactory(ProfilingRuleFactory profilingRuleFactory) {
		this.profilingRuleFactory = profilingRuleFactory;
	}

	public ProfilingRuleMetadata getProfilingRuleMetadata() {
		return profilingRuleMetadata;
	}

	public void setProfilingRuleMetadata(ProfilingRuleMetadata profilingRuleMetadata) {
		this.profilingRuleMetadata = profilingRuleMetadata;
	}

	public RuleCategory getRuleCategory() {
		return ruleCategory;
	}

	public void setRuleCategory(RuleCategory ruleCategory) {
		this.ruleCategory = ruleCategory;
	}

	public Set<String> getPotentialFields() {
		return potentialFields;
	}

	public void setPotentialFields(Set<String> potentialFields) {
		this.potentialFields = potentialFields;
	}
}
