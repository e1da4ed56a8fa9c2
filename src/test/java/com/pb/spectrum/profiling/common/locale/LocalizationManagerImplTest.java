/*
 * Initialises LocalizationManagerImpl and checks four things: labels for two known ids, null for
 * ids that are unknown or malformed, and a label for every non-empty id in the internal rule
 * factory's metadata and the default tab constants.
 */
package com.pb.spectrum.profiling.common.locale;

import com.pb.spectrum.productsdk.profiling.deployable.ProfilingRuleMetadata;
import com.pb.spectrum.productsdk.profiling.deployable.RuleAggregator;
import com.pb.spectrum.profiling.common.ProfilingConstants;
import com.pb.spectrum.profiling.common.ProfilingUserInterfaceIds;
import com.pb.spectrum.profiling.common.deployable.InternalRule.InternalRuleFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

class LocalizationManagerImplTest {

    @Test
    void givesLabelsForTheModulesResourceIds() {
        LocalizationManagerImpl localizationManager = new LocalizationManagerImpl();
        // initialize must run before any lookup.
        localizationManager.initialize();

        assertEquals("Maximum", localizationManager.getLocalizedValue(ProfilingUserInterfaceIds.STATS_MAX));
        assertEquals("The largest value of the column", localizationManager.getLocalizedValue(ProfilingUserInterfaceIds.STATS_MAX_DESCRIPTION));
        // An unknown id under a known prefix, an unknown prefix, and ids containing brackets or
        // parentheses all give null rather than throwing.
        assertNull(localizationManager.getLocalizedValue("pb.metadata.profiling.server.stats.nothing"));
        assertNull(localizationManager.getLocalizedValue("pb.nothing.at.all"));
        assertNull(localizationManager.getLocalizedValue("pb[0]"));
        assertNull(localizationManager.getLocalizedValue("pb(metadata)"));

        ProfilingRuleMetadata metadata = InternalRuleFactory.class.getAnnotation(ProfilingRuleMetadata.class);
        List<String> ids = new ArrayList<>(List.of(metadata.description(), ProfilingConstants.MODEL_DEFAULT_STATS_TAB,
                ProfilingConstants.TABLE_DEFAULT_STATS_TAB, ProfilingConstants.COLUMN_DEFAULT_STATS_TAB,
                ProfilingConstants.TABLE_MALFORMED_STATS_TAB, ProfilingConstants.TABLE_DUPLICATES_RECORDS_STATS_TAB));
        for (RuleAggregator aggregator : metadata.aggregatorInfo()) {
            ids.add(aggregator.labelId());
            ids.addAll(List.of(aggregator.description(), aggregator.groupName()));
        }
        // Empty annotation values are skipped, and each id is passed as the failure message so
        // that a missing label names its id.
        ids.stream().filter(id -> !id.isEmpty()).forEach(id -> assertNotNull(localizationManager.getLocalizedValue(id), id));
    }
}
