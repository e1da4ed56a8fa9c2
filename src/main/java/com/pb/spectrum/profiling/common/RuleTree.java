/*
 * Serializable tree node holding a level, rule info, a selection flag and a list of child nodes.
 * Nothing here checks that a child's level follows its parent's level.
 */
package com.pb.spectrum.profiling.common;

import java.io.Serializable;
import java.util.List;

public class RuleTree implements Serializable {

    private RuleTreeLevel level;

    private RuleInfo ruleInfo;

    /**
     * Null until setChildren runs; the getter returns this same list, so changes made through it
     * affect this node.
     */
    private List<RuleTree> children;

    private boolean isSelected;

    public RuleTreeLevel getLevel() {
        return level;
    }

    public void setLevel(final RuleTreeLevel level) {
        this.level = level;
    }

    public List<RuleTree> getChildren() {
        return children;
    }

    public void setChildren(final List<RuleTree> children) {
        this.children = children;
    }

    public RuleInfo getRuleInfo() {
        return ruleInfo;
    }

    public void setRuleInfo(final RuleInfo ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(final boolean selected) {
        isSelected = selected;
    }
}
