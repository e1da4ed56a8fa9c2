/*
 * Manages one OpenSearch index for profiling. It creates the index with a mapping built from field
 * schemas, streams documents into it through an asynchronous bulk processor, and runs searches and
 * cached extended-statistics aggregations on it. The constructor builds the bulk processor, whose
 * listener records failures in volatile fields; indexDocument checks those fields before each add,
 * so a failed batch surfaces on the next add. The index is created with periodic refresh off and
 * no replicas, so documents become searchable only after refreshIndex, and updateReplicas later
 * raises the replica count.
 */
package com.pb.spectrum.profiling.common.datastore.elastic;

import com.g1.cdq.util.StringUtil;
import com.g1.dcg.server.perfmon.Monitor;
import com.g1.dcg.server.perfmon.MonitorFactory;
import com.pb.spectrum.profiling.common.ProfilingException;
import com.pb.spectrum.profiling.common.datastore.ProfilingStoreClient;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.opensearch.action.admin.indices.delete.DeleteIndexRequest;
import org.opensearch.action.admin.indices.refresh.RefreshRequest;
import org.opensearch.action.admin.indices.settings.put.UpdateSettingsRequest;
import org.opensearch.action.bulk.BulkProcessor;
import org.opensearch.action.bulk.BulkRequest;
import org.opensearch.action.bulk.BulkResponse;
import org.opensearch.action.index.IndexRequest;
import org.opensearch.action.search.SearchRequest;
import org.opensearch.action.search.SearchResponse;
import org.opensearch.action.search.SearchType;
import org.opensearch.client.RequestOptions;
import org.opensearch.client.RestHighLevelClient;
import org.opensearch.client.indices.CreateIndexRequest;
import org.opensearch.client.indices.CreateIndexResponse;
import org.opensearch.client.indices.GetIndexRequest;
import org.opensearch.common.settings.Settings;
import org.opensearch.common.xcontent.XContentFactory;
import org.opensearch.core.common.unit.ByteSizeUnit;
import org.opensearch.core.common.unit.ByteSizeValue;
import org.opensearch.core.xcontent.XContentBuilder;
import org.opensearch.index.query.QueryBuilders;
import org.opensearch.search.SearchHits;
import org.opensearch.search.aggregations.AggregationBuilders;
import org.opensearch.search.aggregations.metrics.ExtendedStats;
import org.opensearch.search.aggregations.metrics.ExtendedStatsAggregationBuilder;
import org.opensearch.search.builder.SearchSourceBuilder;

public class ProfilingStoreClientImpl implements ProfilingStoreClient {
  private static final Log log = LogFactory.getLog(ProfilingStoreClientImpl.class);
  private RestHighLevelClient highLevelClient;
  private IndexConfiguration indexConfiguration;
  /**
   * Counts documents handed to the bulk processor, not documents the server confirmed; it is
   * volatile so other threads see the latest value.
   */
  private volatile long totalRecordCount;
  /**
   * Holds extended stats per index field name, filled the first time each field is requested.
   */
  private Map<String, ExtendedStats> numericFieldsStats = new HashMap<String, ExtendedStats>();
  private BulkProcessor bulkProcessor;
  /**
   * The bulk listener sets this on the processor's threads and indexDocument reads it; once true
   * it is never cleared, so every later add fails.
   */
  private volatile boolean errorOccurredInBulkCommit;
  private volatile String errorMessageInBulkCommit;

  public ProfilingStoreClientImpl(RestHighLevelClient highLevelClient,
                                  IndexConfiguration indexConfiguration) {
    this.highLevelClient = highLevelClient;
    this.indexConfiguration = indexConfiguration;
    // Built here so that indexDocument can add documents right after construction; the batch
    // limits are fixed from indexConfiguration at this point.
    createBulkProcessor();
  }

  /**
   * Creates the index, if it does not exist yet, with a mapping built from the given field schemas.
   *
   * @param esFieldSchemaList schema of each field to put in the mapping
   * @throws ProfilingException
   */
  public void createIndex(List<ESFieldSchema> esFieldSchemaList) throws ProfilingException {
    try {
      // Creation is skipped when the index already exists, so a second call with different schemas
      // leaves the existing mapping as it is.
      if (!isIndexExists()) {
        CreateIndexRequest request = new CreateIndexRequest(indexConfiguration.getIndexName());
        XContentBuilder xContentBuilder = createMappingBuilder(esFieldSchemaList);
        Settings settings = Settings.builder()
                .put("number_of_shards", 1)
                .put("index.mapping.total_fields.limit", esFieldSchemaList.size() + 100)
                .put("refresh_interval", -1)
                .put("index.translog.durability", "async")
                .put("index.number_of_replicas", 0)
                .build();
        request.settings(settings);
        request.mapping(xContentBuilder);
        CreateIndexResponse createIndexResponse = highLevelClient.indices().create(request, RequestOptions.DEFAULT);
        log.debug(createIndexResponse.toString());
      }
    } catch (Exception e) {
      // Every failure, including the RuntimeException that isIndexExists throws, is wrapped in
      // ProfilingException.
      throw new ProfilingException(e);
    }
  }

  /**
   * Inserts data into the index using JSON object. Each field and value is set with their type (data type, analyzed)
   * in the group.
   *
   * @param dataMap gets the value corresponding to each field and sets the field schema
   * @throws ProfilingException
   */
  @Override
  public void indexDocument(Map<String, Object> dataMap) throws ProfilingException {
    final Monitor addMonitor = MonitorFactory.start("SearchIndex.es.addDoc");
    try {
      // Reports failures from batches sent earlier: the processor sends batches asynchronously, so
      // its listener can only record the error for this check to throw.
      if (this.errorOccurredInBulkCommit) {
        throw new ProfilingException(errorMessageInBulkCommit);
      }
      // The count goes up before the add, so a document whose add throws is still counted.
      totalRecordCount = totalRecordCount + 1;
      // The add may cause a batch to be sent once the size or memory limit is reached; the
      // document becomes searchable only after a refresh.
      bulkProcessor.add(new IndexRequest(indexConfiguration.getIndexName()).source(createJSONObject(dataMap)));
    } catch (IOException e) {
      throw new ProfilingException(e);
    } finally {
      // Stopped in finally so the timing monitor ends even when the add throws.
      addMonitor.stop();
    }
  }

  private XContentBuilder createJSONObject(Map<String, Object> dataMap) throws IOException {
    XContentBuilder contentBuilder = XContentFactory.jsonBuilder().startObject();
    for (Map.Entry<String, Object> data : dataMap.entrySet()) {
      if (data.getValue() != null) {
        // Date, time and datetime values are recognized by class name and written as their string
        // form; all other values go to the builder unchanged.
        if (data.getValue().getClass().getName().equalsIgnoreCase("com.pb.spectrum.api.datetime.Date") ||
                data.getValue().getClass().getName().equalsIgnoreCase("com.pb.spectrum.api.datetime.DateTime") ||
                data.getValue().getClass().getName().equalsIgnoreCase("com.pb.spectrum.api.datetime.Time")) {
          contentBuilder.field(data.getKey(), data.getValue().toString());
        } else {
          contentBuilder.field(data.getKey(), data.getValue());
        }
      } else {
        // Null values are written as explicit JSON nulls rather than left out.
        contentBuilder.field(data.getKey(), data.getValue());
      }
    }
    contentBuilder.endObject();
    return contentBuilder;
  }

  public ExtendedStats getStatisticalAggregations(ESFieldSchema esFieldSchema, double sigma)
          throws ProfilingException {

    // Extended stats run only on these mapping types; any other type, such as keyword or text,
    // raises ProfilingException.
    if (esFieldSchema.getType().equals("integer") ||
            esFieldSchema.getType().equals("float") ||
            esFieldSchema.getType().equals("double") ||
            esFieldSchema.getType().equals("long") ||
            esFieldSchema.getType().equals("date")
            ) {
      // The cache is keyed by field name alone, so a later call for the same field returns the
      // first result, even with a different sigma or after more documents are indexed.
      if (numericFieldsStats.get(esFieldSchema.getIndexFieldName()) == null) {
        // The aggregation name must match the lookup on the response below. Sigma sets how many
        // standard deviations the bounds lie from the mean: sigma 2 with mean 10 and deviation 3
        // gives bounds 4 and 16.
        ExtendedStatsAggregationBuilder metricsAggregationBuilder = AggregationBuilders
                .extendedStats("ExtendedStatsRule").field(esFieldSchema.getIndexFieldName()).sigma(sigma);
        SearchRequest searchRequest = new SearchRequest(indexConfiguration.getIndexName());
        // No query is set, so the aggregation covers every document made visible by the last
        // refresh.
        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
        searchSourceBuilder.aggregation(metricsAggregationBuilder);
        searchRequest.source(searchSourceBuilder);
        SearchResponse searchResponse = null;
        try {
          searchResponse = highLevelClient.search(searchRequest, RequestOptions.DEFAULT);
        } catch (IOException e) {
          throw new ProfilingException("Exception in getSearchResponseForAggregation : " + e.getMessage());
        }
        ExtendedStats extendedStats = searchResponse.getAggregations().get("ExtendedStatsRule");
        numericFieldsStats.put(esFieldSchema.getIndexFieldName(), extendedStats);
        return extendedStats;
      } else {
        return numericFieldsStats.get(esFieldSchema.getIndexFieldName());
      }
    } else {
      throw new ProfilingException(String.format("Can not run statistical analysis on " +
              ":Field name :%s, Field Type :%s", esFieldSchema.getIndexFieldName(), esFieldSchema.getType()));
    }
  }

  public void deleteIndex() throws ProfilingException {
    try {
      highLevelClient.indices().delete(new DeleteIndexRequest(indexConfiguration.getIndexName()), RequestOptions.DEFAULT);
    } catch (IOException e) {
      throw new ProfilingException(e);
    }
  }

  public boolean isIndexExists() {
    GetIndexRequest request = new GetIndexRequest(indexConfiguration.getIndexName());
    try {
      return highLevelClient.indices().exists(request, RequestOptions.DEFAULT);
    } catch (IOException e) {
      // Checked IO failures become unchecked here; createIndex wraps them again into
      // ProfilingException.
      throw new RuntimeException("Exception while checking index exists : " + e.getMessage());
    }
  }

  @Override
  public SearchHits search(String[] outputFieldNames, String searchField, String searchString) {
    try {
      SearchRequest searchRequest = new SearchRequest(indexConfiguration.getIndexName());
      // DFS_QUERY_THEN_FETCH first gathers term frequencies from all shards, so match scores are
      // comparable across shards.
      searchRequest.searchType(SearchType.DFS_QUERY_THEN_FETCH);
      SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
      // A match query analyzes searchString according to the field's mapping; on keyword fields it
      // matches only the whole value.
      searchSourceBuilder.query(QueryBuilders.matchQuery(searchField, searchString));
      // Returns only the listed source fields; null means nothing is excluded.
      searchSourceBuilder.fetchSource(outputFieldNames, null);
      searchRequest.source(searchSourceBuilder);
      // No size is set, so only the server's default number of top hits comes back, although the
      // SearchHits still carry the total hit count.
      return highLevelClient.search(searchRequest, RequestOptions.DEFAULT).getHits();
    } catch (IOException e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  @Override
  public SearchHits search(String[] outputFieldNames, int fetchSize) {
    try {
      SearchRequest searchRequest = new SearchRequest(indexConfiguration.getIndexName());
      searchRequest.searchType(SearchType.DFS_QUERY_THEN_FETCH);
      SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
      searchSourceBuilder.query(QueryBuilders.matchAllQuery());
      searchSourceBuilder.fetchSource(outputFieldNames, null);
      // fetchSize caps how many documents come back: 100 returns at most 100 even when more are
      // indexed.
      searchSourceBuilder.size(fetchSize);
      searchRequest.source(searchSourceBuilder);
      return highLevelClient.search(searchRequest, RequestOptions.DEFAULT).getHits();
    } catch (IOException e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  public void refreshIndex() {
    RefreshRequest request = new RefreshRequest(indexConfiguration.getIndexName());
    try {
      // Searches and stats see new documents only after this call, because createIndex turns
      // periodic refresh off.
      highLevelClient.indices().refresh(request, RequestOptions.DEFAULT);
    } catch (IOException e) {
      throw new RuntimeException("Exception in refreshIndex : " + e.getMessage());
    }
  }

  private static XContentBuilder createMappingBuilder(List<ESFieldSchema> esFieldSchemaList) throws IOException {
    try {

      // Builds JSON such as
      // {"properties":{"name":{"type":"keyword","index":"true"}},"_source":{"enabled":true}} for
      // one indexed string field; propertiesBuilder is the same builder, nested one level deeper.
      XContentBuilder mappingBuilder = XContentFactory.jsonBuilder().startObject();
      XContentBuilder propertiesBuilder = mappingBuilder.startObject(ProfilerStoreConstants.ES_PROP);

      for (ESFieldSchema esField : esFieldSchemaList) {
        // The mapping's "index" value comes from isIndexed, not isAnalyzed, and is either "true"
        // or "false".
        String index_analysis = esField.isIndexed() ? ProfilerStoreConstants.ES_ANALYZED : ProfilerStoreConstants.ES_NOT_ANALYZED;
        String analyzerName = esField.getFieldAnalyzer().toLowerCase();
        propertiesBuilder.
                startObject(esField.getIndexFieldName()).
                field(ProfilerStoreConstants.ES_TYPE, esField.getType().equalsIgnoreCase("string") ? "keyword" : esField.getType()).
                field(ProfilerStoreConstants.ES_INDEX, index_analysis);

        // The analyzer is added only for text fields; since every schema returns the same
        // constant, the name is always "standard".
        if (!StringUtil.isBlank(analyzerName) && esField.getType().equals(ProfilerStoreConstants.ES_ANALYZER_SUPPORTED_DATA_TYPE)) {
          propertiesBuilder.field(ProfilerStoreConstants.ES_ANALYZER, analyzerName);
        }

        // Date fields get the multi-format pattern so that ISO strings, epoch milliseconds and
        // time-only values all parse.
        if (esField.getType().equals("date")) {
          propertiesBuilder.field(ProfilerStoreConstants.FORMAT, ProfilerStoreConstants.DATE_FORMAT);
        }
        propertiesBuilder.endObject();
      }
      propertiesBuilder.endObject();
      // Keeps the source document stored, so searches can return the requested source fields.
      mappingBuilder.startObject("_source").field("enabled", true).endObject();
      mappingBuilder.endObject();
      log.debug("----------- mappingBuilder -------------- \n " + mappingBuilder.toString());
      return mappingBuilder;
    } catch (IOException e) {
      log.error("Exception occurred while setting properties in mapping.", e);
      throw e;
    }
  }

  private void createBulkProcessor() {
    bulkProcessor = BulkProcessor.builder(
            (request, bulkListener) ->
                    highLevelClient.bulkAsync(request, RequestOptions.DEFAULT, bulkListener),
            new BulkProcessor.Listener() {
              @Override
              public void beforeBulk(long l, BulkRequest bulkRequest) {

              }

              @Override
              public void afterBulk(long l, BulkRequest bulkRequest, BulkResponse bulkResponse) {
                // Item failures arrive inside a normal response, so hasFailures must be checked;
                // the built message lists each failed item.
                if (bulkResponse.hasFailures()) {
                  errorOccurredInBulkCommit = true;
                  errorMessageInBulkCommit = bulkResponse.buildFailureMessage();
                }
              }

              @Override
              public void afterBulk(long l, BulkRequest bulkRequest, Throwable throwable) {
                // Called when a whole request fails, for example when the connection is lost; the
                // stack trace is kept in the message that the next indexDocument throws.
                errorOccurredInBulkCommit = true;
                errorMessageInBulkCommit = String.format("%s\n,Details:%s", throwable.getMessage(), Arrays.toString(throwable.getStackTrace()));
              }
            })
            .setBulkActions(indexConfiguration.getBatchSize())
            .setBulkSize(new ByteSizeValue(indexConfiguration.getBulkMemoryInMB(), ByteSizeUnit.MB))
            .setConcurrentRequests(indexConfiguration.getConcurrentBatchCommit())
            .build();
  }

  /**
   * retrieve the indexName
   *
   * @return
   */
  public String getIndexName() {
    return indexConfiguration.getIndexName();
  }

  @Override
  public long getIndexedDocumentCount() {
    // Returns the submit counter, or whatever value updateIndexedDocCount last set.
    return totalRecordCount;
  }

  @Override
  public IndexConfiguration getIndexConfiguration() {
    return indexConfiguration;
  }

  @Override
  public void close() throws InterruptedException {
    // Sends pending documents and waits up to the configured minutes, 4 by default, for batches in
    // flight; after this the processor is closed and further adds fail.
    bulkProcessor.awaitClose(indexConfiguration.getBatchCloseWaitTimeInMinutes(), TimeUnit.MINUTES);
  }

  @Override
  public void flush() {
    // Sends the current partial batch right away, without waiting for its response.
    bulkProcessor.flush();
  }

  @Override
  public void updateIndexedDocCount(long indexedCount) {
    // Overwrites the counter, and later adds keep counting up from the new value.
    this.totalRecordCount = indexedCount;
  }

  @Override
  public void updateReplicas() {
    try {
      UpdateSettingsRequest updateReplica = new UpdateSettingsRequest(indexConfiguration.getIndexName());
      Settings.Builder settingsBuilder =
              Settings.builder().
                      put("index.number_of_replicas", indexConfiguration.getNumberOfReplicas());
      updateReplica.settings(settingsBuilder);
      highLevelClient.indices().putSettings(updateReplica, RequestOptions.DEFAULT);
    } catch (Exception e) {
      throw new RuntimeException("Exception while updating replicas : " + e.getMessage());
    }
  }

  @Override
  public RestHighLevelClient getHighLevelRestClient() {
    return this.highLevelClient;
  }
}
