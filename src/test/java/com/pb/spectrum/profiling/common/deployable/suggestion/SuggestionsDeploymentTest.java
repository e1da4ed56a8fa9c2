/*
 * Exercises the suggestion deployment manager and the statistic factory. The first test deploys
 * six suggestion factories, checks the names and required statistic classes the manager lists for
 * them, and then undeploys one of them. It also checks what the manager rejects: objects that are
 * not factories, and factories without metadata. The second test builds each SDK statistic from
 * results shaped like those Stats.aggregation returns, covering present, absent and unsupported
 * statistics.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion;

import com.pb.spectrum.productsdk.profiling.stats.CharacterCategory;
import com.pb.spectrum.productsdk.profiling.stats.Completeness;
import com.pb.spectrum.productsdk.profiling.stats.SemanticOutlier;
import com.pb.spectrum.productsdk.profiling.stats.SemanticTypeFrequency;
import com.pb.spectrum.productsdk.profiling.stats.Uniqueness;
import com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.SuggestionsDeploymentManagerImpl;
import com.pb.spectrum.profiling.common.deployable.suggestion.charactercategory.CharacterCategorySuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.createsemantictype.CreateSemanticTypeSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.createsemantictype.SuggestionSettings;
import com.pb.spectrum.profiling.common.deployable.suggestion.customregex.CustomRegexSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.date.DateSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.internal.InternalSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.movesemantictype.MoveSemanticTypeSuggestionFactory;
import com.pb.spectrum.profiling.common.factory.StatisticImplementationFactory;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SuggestionsDeploymentTest {

    @Test
    void deploysListsAndUndeploysTheSixSuggestions() {
        // Only this factory needs settings before newInstance; the others are deployed as
        // constructed.
        CreateSemanticTypeSuggestionFactory createSemanticType = new CreateSemanticTypeSuggestionFactory();
        createSemanticType.setSuggestionSettings(new SuggestionSettings());
        SuggestionsDeploymentManagerImpl manager = new SuggestionsDeploymentManagerImpl();
        for (Object factory : List.of(new InternalSuggestionFactory(), createSemanticType, new DateSuggestionFactory(),
                new CharacterCategorySuggestionFactory(), new CustomRegexSuggestionFactory(), new MoveSemanticTypeSuggestionFactory())) {
            // Each factory must be accepted before it is deployed.
            assertTrue(manager.accepts(factory));
            manager.deploy(factory);
        }

        // The listing is keyed by the suggestion names from the metadata, not by class names.
        assertEquals(Set.of("Internal Suggestion", "Create SemanticType Suggestion", "Date Suggestion",
                "Character Category Suggestion", "Custom Regex Suggestion", "Move SemanticType Suggestion"),
                manager.getDeployedSuggestionsInfo().keySet());
        // assertArrayEquals compares order, so the move suggestion must declare the semantic
        // outlier before the character category.
        assertArrayEquals(new Class[]{SemanticOutlier.class, CharacterCategory.class}, manager.getDeployedSuggestionsInfo()
                .get("Move SemanticType Suggestion").getProfilingSuggestionMetadata().requiredStatisticClass());
        ProfilingSuggestionFactory deployed = manager.getDeployedSuggestionsInfo().get("Create SemanticType Suggestion").getProfilingSuggestionFactory();
        // With no statistics at all, this suggestion returns an empty list rather than null.
        assertTrue(deployed.newInstance().suggest(Map.of()).isEmpty());

        // A fresh instance removes the deployed factory, so removal does not depend on passing the
        // instance that was deployed.
        manager.undeploy(new DateSuggestionFactory());
        assertFalse(manager.getDeployedSuggestionsInfo().containsKey("Date Suggestion"));
        assertFalse(manager.accepts("not a suggestion factory"));
        // An anonymous factory carries no suggestion metadata annotation, and deploy refuses it
        // with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> manager.deploy(new ProfilingSuggestionFactory() {
            public com.pb.spectrum.productsdk.profiling.suggestion.ProfilingSuggestion newInstance() {
                return null;
            }
        }));
    }

    @Test
    void buildsStatisticsFromAggregationResults() {
        // Completeness counts come from the result keys, and an absent "Empty String" key reads as
        // 0.
        Completeness completeness = (Completeness) StatisticImplementationFactory.getSDKStatisticImpl(Completeness.class,
                Stats.aggregation("Internal Rule_pb.metadata.profiling.server.stats.completeness",
                        Map.of("Complete", 7, "Null", 2), Map.of()));
        assertEquals(2, completeness.getNullCount());
        assertEquals(0, completeness.getEmptyString());

        // With no aggregation at all, distinct is null rather than 0, unlike the absent
        // empty-string count above.
        Uniqueness uniqueness = (Uniqueness) StatisticImplementationFactory.getSDKStatisticImpl(Uniqueness.class, Map.of());
        assertNull(uniqueness.getDistinct());

        SemanticTypeFrequency frequency = (SemanticTypeFrequency) StatisticImplementationFactory.getSDKStatisticImpl(
                SemanticTypeFrequency.class, Stats.aggregation("Internal Rule_Internal_SemanticTypeFrequency", Map.of("Name", 4), Map.of()));
        assertEquals(Map.of("Name", 4), frequency.getFrequency());

        // The headers name the column's valid type, and each value row pairs an outlier type with
        // its count.
        Map<String, Object> outlierResults = Map.of("pb.metadata.profiling.server.stats.outliersemantictype", Map.of(
                "headers", Map.of("pb.metadata.profiling.server.stats.validsemantictype", "Name"),
                "values", List.of(List.of("Email", 3), List.of("Phone", 1))));
        // Only Email has an identifying regex, so of the two outlier types only Email is reported
        // as invalid.
        SemanticOutlier outlier = (SemanticOutlier) StatisticImplementationFactory.getSDKStatisticImpl(SemanticOutlier.class,
                Stats.aggregation("Internal Rule_Internal_SemanticTypeOutlier", outlierResults,
                        Map.of("outlierIdentifierRegex", Map.of("Email", List.of(".+@.+")))));
        assertEquals("Name", outlier.validSemanticType());
        assertEquals(List.of("Email"), outlier.invalidSemanticTypes());

        // Empty results still produce an instance.
        assertInstanceOf(CharacterCategory.class, StatisticImplementationFactory.getSDKStatisticImpl(CharacterCategory.class,
                Stats.aggregation("Prof_Character_Analysis_TextPatternRule_CharacterCategory_Frequency", Map.of(), Map.of())));
        // A class the factory does not support gives null.
        assertNull(StatisticImplementationFactory.getSDKStatisticImpl(String.class, Map.of()));
    }
}
