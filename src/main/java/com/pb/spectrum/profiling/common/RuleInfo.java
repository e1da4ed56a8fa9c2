/*
 * A serializable bean holding a label, name, description, option list and availability flag.
 */
package com.pb.spectrum.profiling.common;

import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOption;

import java.io.Serializable;
import java.util.List;

/**
 * What the rules tree shows of a category, a rule or one of its fields.
 */
public class RuleInfo implements Serializable {

    /**
     * For a rule node, the tests show the name is the deployed name ("Name Rule") and the label is
     * the rule's display name ("Names"). For a field node, the label is the potential field key
     * and the description is its text.
     */
    private String label;

    private String name;

    private String description;

    /**
     * The rule's own options, e.g. a single "limit" option for the Length Rule.
     */
    private List<RuleOption> ruleOptionList;

    private boolean ruleAvailability;

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public List<RuleOption> getRuleOptionList() {
        return ruleOptionList;
    }

    public void setRuleOptionList(final List<RuleOption> ruleOptionList) {
        this.ruleOptionList = ruleOptionList;
    }

    public boolean isRuleAvailability() {
        return ruleAvailability;
    }

    public void setRuleAvailability(final boolean ruleAvailability) {
        this.ruleAvailability = ruleAvailability;
    }
}
