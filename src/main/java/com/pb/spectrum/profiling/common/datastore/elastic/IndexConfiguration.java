/*
 * Holds the settings for one profiling index, with defaults that apply until a setter replaces
 * them. ProfilingStoreClientImpl reads the index name for every request. It reads the batch size,
 * bulk memory and concurrent commit values only when its constructor builds the bulk processor, so
 * changing them later does not affect an existing client. It reads the wait time at close and the
 * replica count in updateReplicas.
 */
package com.pb.spectrum.profiling.common.datastore.elastic;

public class IndexConfiguration {

  private String indexName;
  private int batchSize = 5000;// by default each batch will have 5 k records..
  private int numberOfShards = 1;
  /**
   * Applied only by updateReplicas; the index itself is created with zero replicas.
   */
  private int numberOfReplicas = 1;
  private int concurrentBatchCommit = 3;// by default 3 concurrent batches can be initiated..
  private int batchCloseWaitTimeInMinutes = 4;// by default 4 minute's wait..
  /**
   * Works together with batchSize: a batch is sent when it reaches either limit, so with the
   * defaults it goes out at 5000 documents or 50 MB, whichever comes first.
   */
  private int bulkMemoryInMB = 50;

  public int getBatchCloseWaitTimeInMinutes() {
    return batchCloseWaitTimeInMinutes;
  }

  public void setBatchCloseWaitTimeInMinutes(int batchCloseWaitTimeInMinutes) {
    this.batchCloseWaitTimeInMinutes = batchCloseWaitTimeInMinutes;
  }

  public int getConcurrentBatchCommit() {
    return concurrentBatchCommit;
  }

  public void setConcurrentBatchCommit(int concurrentBatchCommit) {
    this.concurrentBatchCommit = concurrentBatchCommit;
  }


  public int getNumberOfShards() {
    return numberOfShards;
  }

  public void setNumberOfShards(int numberOfShards) {
    this.numberOfShards = numberOfShards;
  }

  public String getIndexName() {
    return indexName;
  }

  public void setIndexName(String indexName) {
    this.indexName = indexName;
  }

  public int getBatchSize() {
    return batchSize;
  }

  public void setBatchSize(int batchSize) {
    this.batchSize = batchSize;
  }

  public int getNumberOfReplicas() {
    return numberOfReplicas;
  }

  public void setNumberOfReplicas(int numberOfReplicas) {
    this.numberOfReplicas = numberOfReplicas;
  }

  public int getBulkMemoryInMB() {
    return bulkMemoryInMB;
  }

  public void setBulkMemoryInMB(int bulkMemoryInMB) {
    this.bulkMemoryInMB = bulkMemoryInMB;
  }
}
