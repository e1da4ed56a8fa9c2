/*
 * Starts a Spring context holding both settings beans and an annotation MBean exporter, then works
 * through the JVM's platform MBean server. It checks that both beans are registered and that the
 * batch size reads back. It also checks that writing a threshold attribute over JMX changes what a
 * create-semantic-type suggestion returns, when that suggestion was built earlier from the same
 * SuggestionSettings bean. Once the context is closed, the settings name must no longer be
 * registered.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion;

import com.pb.spectrum.productsdk.profiling.stats.Uniqueness;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion;
import com.pb.spectrum.profiling.common.datastore.elastic.ProfileRunConcurrentSettings;
import com.pb.spectrum.profiling.common.deployable.suggestion.createsemantictype.CreateSemanticTypeSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.createsemantictype.SuggestionSettings;

import java.lang.management.ManagementFactory;
import java.util.Map;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jmx.export.annotation.AnnotationMBeanExporter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SettingsOverJmxTest {

    @Test
    void exportsTheSettingsAndAppliesAChangedThreshold() throws Exception {
        // Try-with-resources closes the context at the end of the block, and the check after the
        // block relies on that close having unregistered the exported bean.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
                SuggestionSettings.class, ProfileRunConcurrentSettings.class, AnnotationMBeanExporter.class)) {
            // The test reads from the platform server, and the isRegistered check confirms that
            // this is where the exporter placed the beans.
            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            // These names must match the names the two beans are exported under; if either side is
            // renamed, isRegistered and getAttribute fail.
            ObjectName suggestionSettings = new ObjectName("com.pb.spectrum.profiling:manager=SuggestionSettings");
            ObjectName concurrentSettings = new ObjectName("com.pb.spectrum.profiling:manager=ProfileRunConcurrentSettings");
            assertTrue(server.isRegistered(suggestionSettings));
            // JMX exposes the attribute under its capitalised name, and an unchanged
            // ProfileRunConcurrentSettings reports a batch size of 5000.
            assertEquals(5000, server.getAttribute(concurrentSettings, "BatchSize"));

            CreateSemanticTypeSuggestionFactory factory = new CreateSemanticTypeSuggestionFactory();
            // The bean comes from the context, so it is the same instance the exporter registered,
            // and a JMX write to that instance reaches this suggestion.
            factory.setSuggestionSettings(context.getBean(SuggestionSettings.class));
            ProfilingSuggestion suggestion = factory.newInstance();
            // Distinct 10 with 95 non-unique sits inside the default windows, so one suggestion is
            // expected.
            Map<Class, Object> uniqueness = Stats.required(Uniqueness.class, Stats.aggregation(
                    "Internal Rule_pb.metadata.profiling.server.stats.unique", Map.of("Distinct", 10, "Unique", 5, "NonUnique", 95), Map.of()));
            assertEquals(1, suggestion.suggest(uniqueness).size());

            // The suggestion was built before this write, yet the same statistics now give
            // nothing, so the threshold is read at suggest time.
            server.setAttribute(suggestionSettings, new Attribute("DistinctPercentageMaxThreshold", 10));
            assertTrue(suggestion.suggest(uniqueness).isEmpty());
        }
        assertFalse(ManagementFactory.getPlatformMBeanServer().isRegistered(
                new ObjectName("com.pb.spectrum.profiling:manager=SuggestionSettings")));
    }
}
