/*
 * A single embedded data store node and client, started once before all tests and closed after
 * them, serve every test. Each test uses its own index name. The first test runs the full store
 * lifecycle: create, index, flush, close, refresh, count, search, extended statistics, replica
 * update and delete. The others check how decimals and the host's date types are written as JSON,
 * and that a failed bulk write surfaces on the next indexDocument call.
 */
package com.pb.spectrum.profiling.common.datastore;

import com.pb.spectrum.api.datetime.Date;
import com.pb.spectrum.api.datetime.DateTime;
import com.pb.spectrum.api.datetime.Time;
import com.pb.spectrum.api.index.DataStoreNode;
import com.pb.spectrum.profiling.common.ProfilingException;
import com.pb.spectrum.profiling.common.ProfilingUtil;
import com.pb.spectrum.profiling.common.datastore.elastic.ESFieldSchema;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpHost;
import org.opensearch.client.Request;
import org.opensearch.client.RestClient;
import org.opensearch.client.RestHighLevelClient;
import org.opensearch.common.xcontent.XContentFactory;
import org.opensearch.core.common.bytes.BytesReference;
import org.opensearch.search.SearchHit;
import org.opensearch.search.SearchHits;
import org.opensearch.search.aggregations.metrics.ExtendedStats;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProfilingStoreClientTest {

    /**
     * Static, so the node and client are shared across tests; the indexes "Customers" and "broken"
     * keep their data apart.
     */
    private static DataStoreNode node;
    private static ProfilingIndexClientFactory indexClientFactory;
    private static RestHighLevelClient highLevelClient;
    private static ProfilingDataStoreClientFactory storeClientFactory;

    @BeforeAll
    static void startTheDataStore() throws Exception {
        node = DataStoreNode.startNode();
        int port = node.getHttpPort();
        indexClientFactory = new ProfilingIndexClientFactory();
        // The port is read once and captured, so every builder the factory supplies targets the
        // same node.
        indexClientFactory.setRestClientFactory(() -> RestClient.builder(new HttpHost("127.0.0.1", port, "http")));
        highLevelClient = new RestHighLevelClient(indexClientFactory.createBuilder());
        storeClientFactory = new ProfilingDataStoreClientFactory();
        storeClientFactory.setRestHighLevelClient(highLevelClient);
    }

    @AfterAll
    static void stopTheDataStore() throws Exception {
        highLevelClient.close();
        node.close();
    }

    /**
     * Arguments alternate key and value. An odd count makes the last key read past the array end.
     * Null values are kept, which the third indexed row relies on.
     */
    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    @Test
    void indexesSearchesAndAggregatesProfiledRows() throws Exception {
        ProfilingStoreClient store = storeClientFactory.createESClient(ProfilingUtil.getDefaultIndexConfiguration("Customers"));
        assertSame(highLevelClient, store.getHighLevelRestClient());
        assertFalse(store.isIndexExists());
        // These two schemas are kept in variables because they are passed to
        // getStatisticalAggregations below.
        ESFieldSchema amount = new ESFieldSchema("amount", "double", false, true, "amount", null);
        ESFieldSchema name = new ESFieldSchema("name", "string", false, true, "name", null);
        store.createIndex(Arrays.asList(name, amount, new ESFieldSchema("count", "integer", false, true, "count", null),
                new ESFieldSchema("born", "date", false, true, "born", null), new ESFieldSchema("seen", "date", false, true, "seen", null),
                new ESFieldSchema("at", "date", false, true, "at", null), new ESFieldSchema("note", "text", true, true, "note", null)));
        assertTrue(store.isIndexExists());
        assertEquals("prof_customers", store.getIndexName());

        store.indexDocument(row("name", "ann", "amount", new BigDecimal("10.5"), "count", 1, "born", new Date(LocalDate.of(1990, 1, 31)),
                "seen", new DateTime(LocalDateTime.of(2024, 1, 31, 10, 15)), "at", new Time(LocalTime.of(9, 30)), "note", "first row"));
        store.indexDocument(row("name", "bob", "amount", new BigDecimal("4.5"), "count", 2, "born", new Date(LocalDate.of(1985, 6, 1)),
                "seen", new DateTime(LocalDateTime.of(2024, 2, 1, 8, 0, 5, 250_000_000)), "at", new Time(LocalTime.of(17, 5, 1, 500_000_000)),
                "note", null));
        // This row's amount is null, so the statistics below cover only 10.5 and 4.5.
        store.indexDocument(row("name", "cid", "amount", null, "count", 3, "born", null, "seen", null, "at", null, "note", "last row"));
        // Documents are only counted and searchable after flush, close and refresh, in this order.
        store.flush();
        store.close();
        store.refreshIndex();
        assertEquals(3, store.getIndexedDocumentCount());

        // Only the requested fields come back, and the host Date is stored as an ISO date string.
        SearchHits bob = store.search(new String[]{"name", "born"}, "name", "bob");
        assertEquals(1, bob.getHits().length);
        assertEquals(Map.of("name", "bob", "born", "1985-06-01"), bob.getHits()[0].getSourceAsMap());
        // The size argument limits the hits to 2, while the total still reports all 3 matches.
        SearchHits firstTwo = store.search(new String[]{"count"}, 2);
        assertEquals(3, firstTwo.getTotalHits().value);
        assertEquals(2, firstTwo.getHits().length);
        for (SearchHit hit : firstTwo.getHits()) {
            assertEquals(List.of("count"), List.copyOf(hit.getSourceAsMap().keySet()));
        }

        // Mean is (10.5 + 4.5) / 2 = 7.5 and the population deviation is 3. The upper bound with
        // the second argument 1 is 7.5 + 1 × 3 = 10.5. The later call with 2 returns the very same
        // object, so the result is reused for the field.
        ExtendedStats stats = store.getStatisticalAggregations(amount, 1);
        assertEquals(2, stats.getCount());
        assertEquals(4.5, stats.getMin());
        assertEquals(10.5, stats.getMax());
        assertEquals(7.5, stats.getAvg());
        assertEquals(10.5, stats.getStdDeviationBound(ExtendedStats.Bounds.UPPER));
        assertSame(stats, store.getStatisticalAggregations(amount, 2));
        // A string field has no numeric statistics and is refused with ProfilingException.
        assertThrows(ProfilingException.class, () -> store.getStatisticalAggregations(name, 2));

        // After updateReplicas, the index settings report one replica.
        store.updateReplicas();
        Request settings = new Request("GET", "/prof_customers/_settings/index.number_of_replicas");
        // getClient hands out a low-level RestClient, which the try block closes.
        try (RestClient client = indexClientFactory.getClient()) {
            assertTrue(new String(client.performRequest(settings).getEntity().getContent().readAllBytes()).contains("\"1\""));
        }
        store.deleteIndex();
        assertFalse(store.isIndexExists());
    }

    @Test
    void writesDecimalsAndTheHostsDatesAndTimes() throws Exception {
        // The BigDecimal keeps its scale as the string "1.50". The host Date, DateTime and Time
        // are written as ISO strings, with the 250 ms shown as ".25". Only the raw number of the
        // human-readable field is written.
        assertEquals("{\"x\":\"1.50\",\"d\":\"2024-01-31\",\"dt\":\"2024-01-31T10:15:00\",\"t\":\"09:30:00.25\",\"raw\":1234.5}",
                BytesReference.bytes(XContentFactory.jsonBuilder().startObject().field("x", (Object) new BigDecimal("1.50"))
                        .field("d", (Object) new Date(LocalDate.of(2024, 1, 31))).field("dt", (Object) new DateTime(LocalDateTime.of(2024, 1, 31, 10, 15)))
                        .field("t", (Object) new Time(LocalTime.of(9, 30, 0, 250_000_000)))
                        .humanReadableField("raw", "readable", new BigDecimal("1234.5")).endObject()).utf8ToString());
    }

    @Test
    void aFailedBulkMakesTheNextDocumentFail() throws Exception {
        ProfilingStoreClient store = storeClientFactory.createESClient(ProfilingUtil.getDefaultIndexConfiguration("broken"));
        store.createIndex(List.of(new ESFieldSchema("count", "integer", false, true, "count", null)));
        store.indexDocument(row("count", "not a number"));
        store.flush();
        store.close();
        assertThrows(ProfilingException.class, () -> store.indexDocument(row("count", 1)));
        store.deleteIndex();
    }
}
