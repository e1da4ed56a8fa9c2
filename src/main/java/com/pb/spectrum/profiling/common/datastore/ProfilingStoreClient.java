package com.pb.spectrum.profiling.common.datastore;

import com.pb.spectrum.profiling.common.ProfilingException;
import com.pb.spectrum.profiling.common.datastore.elastic.ESFieldSchema;
import com.pb.spectrum.profiling.common.datastore.elastic.IndexConfiguration;

import java.util.List;
import java.util.Map;

import org.opensearch.client.RestHighLevelClient;
import org.opensearch.search.SearchHits;
import org.opensearch.search.aggregations.metrics.ExtendedStats;

/**
 * Client for the profiling data store
 */

public interface ProfilingStoreClient {

    /**
     * * Creates index with specified index schema types. Sets the field and
     * value in the index.
     *
     * @param esFieldSchemaList
     * @throws ProfilingException
     */
    void createIndex(List<ESFieldSchema> esFieldSchemaList) throws ProfilingException;

    /**
     * Creates a map of string and object containing field and value and inserts the document in index
     *
     * @param valueMap
     * @throws ProfilingException
     */
    void indexDocument(Map<String, Object> valueMap) throws ProfilingException;

    /**
     * retrieve statistical Aggregations for a requested field
     *
     * @param esFieldSchema
     * @param sigma
     * @return
     * @throws ProfilingException
     */
    ExtendedStats getStatisticalAggregations(ESFieldSchema esFieldSchema, double sigma) throws ProfilingException;

    /**
     * Delete the index
     *
     * @throws ProfilingException
     */
    void deleteIndex() throws ProfilingException;

    /**
     * retrieve the indexName
     *
     * @return
     */
    String getIndexName();

    /**
     * retrieve the indexed document count
     *
     * @return indexed document count
     */
    long getIndexedDocumentCount();

    /**
     * Search the elastic index for the specified field with specified input value.
     *
     * @param outputFieldName output field names in search results
     * @param inputFieldName  input field name which will be is used to search
     * @param inputValue      input value for search
     * @return searched fields with the specified values
     */
    SearchHits search(String[] outputFieldName, String inputFieldName, String inputValue);

    /**
     * search method used to get the all inserted value ,but the number of inserted values retrieved
     * based on input fetch size.
     *
     * @param outputFieldNames
     * @param fetchSize
     * @return
     */
    SearchHits search(String[] outputFieldNames, int fetchSize);

    /**
     * Checks if the index exists or not
     *
     * @return true if the index exists, false otherwise
     */
    boolean isIndexExists();

    /**
     * Makes indexed documents visible to searches. The implementation creates the index with
     * automatic refresh turned off, so call this before searching or aggregating.
     */
    void refreshIndex();

    /**
     * Sends the queued documents and waits up to the configured close wait time for batches still
     * in flight.
     */
    void close() throws InterruptedException;

    /**
     * Sends the queued documents at once instead of waiting for a batch to fill. This does not
     * make them searchable.
     */
    void flush();

    /**
     * Overwrites the count that getIndexedDocumentCount returns.
     */
    void updateIndexedDocCount(long indexedCount);

    IndexConfiguration getIndexConfiguration();

    /**
     * Applies the configured replica count. The implementation creates the index with 0 replicas.
     */
    void updateReplicas();

    /**
     * Returns the rest client that every store client built by the same factory shares.
     */
    RestHighLevelClient getHighLevelRestClient();
}
