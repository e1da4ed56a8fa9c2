/*
 * Runs the host server's wiring by hand and profiles one CSV file with the internal rule. main
 * starts an embedded data store node, points an OpenSearch REST client at its HTTP port, deploys
 * the internal rule and the suggestion factories, and prints the rules tree and the suggestion
 * names. profile turns lookup-list positions back into type names and creates an index with two
 * fields per CSV column. It runs every row through the rule, indexes the row together with each
 * column's detected position, then searches the index back and prints, per column, how many rows
 * got each type. The index is deleted in a finally block, and the client and node are closed in
 * another.
 */
package com.pb.spectrum.profiling.example;

import com.g1.dcg.stage.DataMap;
import com.g1.dcg.stage.type.ConversionManager;
import com.pb.spectrum.api.glossary.GlossaryTypeManager;
import com.pb.spectrum.api.index.DataStoreNode;
import com.pb.spectrum.productsdk.profiling.AggregatorType;
import com.pb.spectrum.productsdk.profiling.deployable.RuleAggregator;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRule;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleContext;
import com.pb.spectrum.profiling.common.ProfilingUtil;
import com.pb.spectrum.profiling.common.RuleTree;
import com.pb.spectrum.profiling.common.datastore.ProfilingDataStoreClientFactory;
import com.pb.spectrum.profiling.common.datastore.ProfilingIndexClientFactory;
import com.pb.spectrum.profiling.common.datastore.ProfilingStoreClient;
import com.pb.spectrum.profiling.common.datastore.elastic.ESFieldSchema;
import com.pb.spectrum.profiling.common.datastore.elastic.ProfileRunConcurrentSettings;
import com.pb.spectrum.profiling.common.deployable.DeployedRulesMetadata;
import com.pb.spectrum.profiling.common.deployable.RulesDeploymentManagerImpl;
import com.pb.spectrum.profiling.common.deployable.SemanticTypeRegistrationImpl;
import com.pb.spectrum.profiling.common.deployable.SuggestionsDeploymentManagerImpl;
import com.pb.spectrum.profiling.common.deployable.InternalRule.InternalRuleFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.charactercategory.CharacterCategorySuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.createsemantictype.CreateSemanticTypeSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.createsemantictype.SuggestionSettings;
import com.pb.spectrum.profiling.common.deployable.suggestion.customregex.CustomRegexSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.date.DateSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.internal.InternalSuggestionFactory;
import com.pb.spectrum.profiling.common.deployable.suggestion.movesemantictype.MoveSemanticTypeSuggestionFactory;
import com.pb.spectrum.profiling.common.locale.LocalizationManagerImpl;
import com.pb.spectrum.profiling.rule.common.RulesLookupManager;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.http.HttpHost;
import org.opensearch.client.RestClient;
import org.opensearch.client.RestHighLevelClient;
import org.opensearch.search.SearchHit;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jmx.export.annotation.AnnotationMBeanExporter;

/**
 * Does the host server's part, and no more: joins the module's parts, profiles the CSV file named
 * on the command line and prints what it found.
 */
public class ProfilingExample {

    /**
     * RULE is used twice: as the deployed name the internal rule is fetched by, and as a part of
     * every detected-type field name; DETECTED_DATA_TYPE is the output field read from each
     * column's rule outputs.
     */
    private static final String RULE = "Internal Rule";
    private static final String DETECTED_DATA_TYPE = "DetectedDataType";
    /**
     * Lookup positions are resolved for these names; per the rule test they sit at positions 0 to
     * 4 in this order.
     */
    private static final List<String> TYPE_NAMES = List.of("numeric", "date", "boolean", "string", "unknown");

    /**
     * args[0] must name a CSV file with a header row. Without it, an
     * ArrayIndexOutOfBoundsException is thrown inside the try, so the finally block still closes
     * the client and node.
     */
    public static void main(String[] args) throws Exception {
        DataStoreNode node = DataStoreNode.startNode();
        ProfilingIndexClientFactory indexClientFactory = new ProfilingIndexClientFactory();
        // The supplier reads the port of the node started above, so the node has to be running
        // before any client is built.
        indexClientFactory.setRestClientFactory(() -> RestClient.builder(new HttpHost("127.0.0.1", node.getHttpPort(), "http")));
        RestHighLevelClient highLevelClient = new RestHighLevelClient(indexClientFactory.createBuilder());
        ProfilingDataStoreClientFactory storeClientFactory = new ProfilingDataStoreClientFactory();
        storeClientFactory.setRestHighLevelClient(highLevelClient);

        // The Spring context supplies the SuggestionSettings bean used below. try-with-resources
        // closes the context before the finally block closes the client and node.
        try (AnnotationConfigApplicationContext settings = new AnnotationConfigApplicationContext(
                SuggestionSettings.class, ProfileRunConcurrentSettings.class, AnnotationMBeanExporter.class)) {
            // The registration wraps a glossary so that deploying a semantic rule can register its
            // semantic types there.
            SemanticTypeRegistrationImpl registration = new SemanticTypeRegistrationImpl();
            registration.setGlossaryTypeManager(new GlossaryTypeManager());
            RulesDeploymentManagerImpl rules = new RulesDeploymentManagerImpl();
            // The provider is set before any deploy call.
            rules.setRuleRegistrationProvider(registration);
            InternalRuleFactory internalRuleFactory = new InternalRuleFactory();
            // The conversion manager is set before the factory is deployed or asked for rule
            // instances.
            internalRuleFactory.setConversionManager(new ConversionManager());
            // deploy throws IllegalArgumentException for a factory lacking the deployment
            // annotations, so accepts is checked first.
            if (rules.accepts(internalRuleFactory)) {
                rules.deploy(internalRuleFactory);
            }

            CreateSemanticTypeSuggestionFactory createSemanticType = new CreateSemanticTypeSuggestionFactory();
            // Only this factory needs a collaborator, and it comes from the Spring context.
            createSemanticType.setSuggestionSettings(settings.getBean(SuggestionSettings.class));
            SuggestionsDeploymentManagerImpl suggestions = new SuggestionsDeploymentManagerImpl();
            // Six factories, each deployed only when the manager accepts it; refused ones are
            // skipped without an error.
            for (Object factory : List.of(new InternalSuggestionFactory(), createSemanticType, new DateSuggestionFactory(),
                    new CharacterCategorySuggestionFactory(), new CustomRegexSuggestionFactory(), new MoveSemanticTypeSuggestionFactory())) {
                if (suggestions.accepts(factory)) {
                    suggestions.deploy(factory);
                }
            }

            LocalizationManagerImpl labels = new LocalizationManagerImpl();
            // initialize runs before any getLocalizedValue call below.
            labels.initialize();
            System.out.println("Rules:");
            // Only top-level tree nodes are printed. Each shows its label and its description
            // resolved as a resource id; categories' child rules and rule fields are not visited.
            for (RuleTree ruleTree : rules.getRulesTree()) {
                System.out.printf("  %s: %s%n", ruleTree.getRuleInfo().getLabel(), labels.getLocalizedValue(ruleTree.getRuleInfo().getDescription()));
            }
            // Copying into a TreeMap prints the suggestion names in sorted order.
            System.out.println("Suggestions: " + new TreeMap<>(suggestions.getDeployedSuggestionsInfo()).keySet());

            // getDeployedRuleInfo returns null for a name that has no deployment, as the rule
            // tests show.
            profile(args[0], rules.getDeployedRuleInfo(RULE), storeClientFactory);
        } finally {
            // The client is closed before the node it talks to, on success and on failure alike.
            highLevelClient.close();
            node.close();
        }
    }

    private static void profile(String csvFile, DeployedRulesMetadata internalRule, ProfilingDataStoreClientFactory storeClientFactory)
            throws Exception {
        // Takes the lookup key of the first DataTypeDetector aggregator. get() throws
        // NoSuchElementException if the rule declares none.
        String lookupKey = Arrays.stream(internalRule.getProfilingRuleMetadata().aggregatorInfo())
                .filter(aggregator -> aggregator.aggregatorType() == AggregatorType.DataTypeDetector)
                .map(RuleAggregator::lookupKey).findFirst().get();
        Map<Integer, String> typeNames = new HashMap<>();
        // Inverts name to position, so the integer positions stored in the index can be printed as
        // names. indexOf gives -1 when the list or name is missing.
        TYPE_NAMES.forEach(name -> typeNames.put(RulesLookupManager.indexOf(lookupKey, name), name));

        // The index name is derived from "customers"; the util test shows "Orders" becoming
        // "prof_orders", so this one is prof_customers.
        ProfilingStoreClient store = storeClientFactory.createESClient(ProfilingUtil.getDefaultIndexConfiguration("customers"));
        try (Reader reader = new FileReader(csvFile);
             CSVParser parser = new CSVParser(reader, CSVFormat.DEFAULT.withFirstRecordAsHeader())) {
            List<String> columns = parser.getHeaderNames();
            Map<String, String> schema = new LinkedHashMap<>();
            Map<String, String> detectedFields = new LinkedHashMap<>();
            List<ESFieldSchema> fieldSchemas = new ArrayList<>();
            for (String column : columns) {
                // Every column is declared as a string because CSV values are read as text; the
                // rule only emits a detected type for string columns.
                schema.put(column, "string");
                String detectedField = ProfilingUtil.getESFieldNameForRuleOpField("run1", column, RULE, DETECTED_DATA_TYPE);
                detectedFields.put(column, detectedField);
                // Each column gets two fields: the raw text, and an integer field holding the
                // detected position. The integer field carries lookupKey so its positions can be
                // mapped back to names.
                fieldSchemas.add(new ESFieldSchema(column, "string", false, true, column, null));
                fieldSchemas.add(new ESFieldSchema(detectedField, "integer", false, true, DETECTED_DATA_TYPE, lookupKey));
            }
            // The index and its mappings are created before any document is indexed.
            store.createIndex(fieldSchemas);

            ProfilingRule rule = internalRule.getProfilingRuleFactory().newInstance();
            // init receives the full column schema and must run before processValue.
            rule.init(new RuleContext(schema));
            for (CSVRecord record : parser) {
                DataMap row = new DataMap();
                row.putAll(record.toMap());
                // The document starts as a copy of the row's text values, and the detected
                // positions are then added next to them. A column with no output, such as a null
                // value, gets no detected field in that row.
                Map<String, Object> document = new HashMap<>(row);
                rule.processValue(row).getOutputs().forEach((column, outputs) ->
                        document.put(detectedFields.get(column), outputs.get(DETECTED_DATA_TYPE)));
                store.indexDocument(document);
            }
            // flush sends pending documents and close ends the writer. refreshIndex then makes
            // them visible to the count and search below.
            store.flush();
            store.close();
            store.refreshIndex();

            System.out.printf("Detected data types of %d rows:%n", store.getIndexedDocumentCount());
            // Only the detected-type fields are fetched, with the page size set to the document
            // count so every row is returned in one search.
            SearchHit[] hits = store.search(detectedFields.values().toArray(new String[0]), (int) store.getIndexedDocumentCount()).getHits();
            for (String column : columns) {
                Map<String, Integer> counts = new TreeMap<>();
                for (SearchHit hit : hits) {
                    Object position = hit.getSourceAsMap().get(detectedFields.get(column));
                    // Counts are keyed by type name and sorted, e.g. three numeric and two string
                    // values print as {numeric=3, string=2}.
                    counts.merge(typeNames.get((Integer) position), 1, Integer::sum);
                }
                System.out.printf("  %s: %s%n", column, counts);
            }
        } finally {
            // The index is removed even when profiling fails partway through.
            store.deleteIndex();
        }
    }
}
