package com.pb.spectrum.profiling.common;

/**
 * This enum defines the hierarchical levels of the rule tree:
 * level 0: Category
 * level 1: Rule
 * level 2: Operated Field
 */
public enum RuleTreeLevel {
    /**
     * Declaration order gives ordinal() values 0 to 2, matching the levels listed above.
     */
    Category, Rule, Field
}
