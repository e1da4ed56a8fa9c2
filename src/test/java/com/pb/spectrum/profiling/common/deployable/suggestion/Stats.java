/*
 * Test helpers shared by the suggestion tests. A test calls aggregation to build the stats map,
 * passes it to required to get the SDK statistic keyed by its class, and hands that map to
 * suggest. Remedies come back as Groovy scripts, which runOn or run evaluate against a mutable
 * row. The keys and selected helpers read a suggestion's option details in the order the
 * suggestion gives them.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion;

import com.pb.spectrum.productsdk.profiling.suggestion.metadata.OptionDetail;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Recommendation;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Suggestion;
import com.pb.spectrum.profiling.common.factory.StatisticImplementationFactory;
import com.pb.spectrum.profiling.common.results.AggregationResultsImpl;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Builds statistics as the host hands them to suggestions, and runs remedy scripts as the host
 * runs them: on one row bound as data.
 */
public final class Stats {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Stats() {
    }

    /**
     * The returned map has exactly one entry. The statId must be the id under which
     * StatisticImplementationFactory looks for the requested class, or the statistic is built as
     * if the results were absent.
     */
    public static Map<String, Object> aggregation(String statId, Map<String, Object> results, Map<String, Object> options) {
        AggregationResultsImpl aggregationResults = new AggregationResultsImpl();
        aggregationResults.addResults(results);
        aggregationResults.addOptions(options);
        Map<String, Object> stats = new HashMap<>();
        stats.put(statId, aggregationResults);
        return stats;
    }

    /**
     * The factory can return null for a class it does not support, and that null is stored as the
     * map value.
     */
    public static Map<Class, Object> required(Class type, Map<String, Object> stats) {
        Map<Class, Object> required = new HashMap<>();
        required.put(type, StatisticImplementationFactory.getSDKStatisticImpl(type, stats));
        return required;
    }

    /**
     * The script sees the row as the variable data and changes it in place. The same map is
     * returned, so callers can read columns the script added, such as the target of a move.
     */
    public static Map<String, Object> run(Recommendation recommendation, Map<String, Object> row) {
        Binding binding = new Binding();
        binding.setVariable("data", row);
        new GroovyShell(binding).evaluate(recommendation.getScript());
        return row;
    }

    /**
     * Tests pass a column name with an apostrophe, so each remedy is checked against a name that
     * must be quoted inside its generated script.
     */
    public static Object runOn(Recommendation recommendation, String column, Object value) {
        Map<String, Object> row = new HashMap<>();
        row.put(column, value);
        return run(recommendation, row).get(column);
    }

    /**
     * Keys come back in option-detail order, which the tests assert as the ranking a suggestion
     * produced.
     */
    public static List<String> keys(Suggestion suggestion) {
        return suggestion.getOption().getOptionDetails().stream().map(OptionDetail::getKey).collect(Collectors.toList());
    }

    /**
     * The list is empty when no option is preselected, as for the move suggestion.
     */
    public static List<String> selected(Suggestion suggestion) {
        return suggestion.getOption().getOptionDetails().stream().filter(OptionDetail::isSelected)
                .map(OptionDetail::getKey).collect(Collectors.toList());
    }
}
