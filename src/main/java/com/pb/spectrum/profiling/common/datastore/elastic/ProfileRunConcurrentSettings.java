/*
 * Exposes tuning values for a profile run as a JMX managed bean. Because each getter and setter is
 * annotated, every value shows up as an attribute that can be read and changed while the process
 * runs. The class only stores the values, and two of its defaults differ from those in
 * IndexConfiguration.
 */
package com.pb.spectrum.profiling.common.datastore.elastic;

import org.springframework.jmx.export.annotation.ManagedAttribute;
import org.springframework.jmx.export.annotation.ManagedResource;

/**
 * JMX clients find the bean under this object name, so changing the name moves where its
 * attributes appear.
 */
@ManagedResource(objectName = "com.pb.spectrum.profiling:manager=ProfileRunConcurrentSettings",
        description = "Concurrent Settings for profile run ")
public class ProfileRunConcurrentSettings {

  private int concurrencyPerTable = 1;
  private int batchSize = 5000;
  private int batchCloseWaitTimeInMinutes = 4;
  /**
   * The default here is 2, while IndexConfiguration uses 3; bulk memory also differs, 10 MB here
   * against 50 MB.
   */
  private int concurrentBatchCommits = 2;
  private int bulkMemoryInMB = 10;

  @ManagedAttribute
  public int getConcurrentBatchCommits(){
    return concurrentBatchCommits;
  }

  @ManagedAttribute
  public void setConcurrentBatchCommits(int concurrentBatchCommits){
    this.concurrentBatchCommits = concurrentBatchCommits;
  }

  @ManagedAttribute
  public int getConcurrencyPerTable(){
    return concurrencyPerTable;
  }

  @ManagedAttribute
  public void setConcurrencyPerTable(int concurrencyPerTable){
    this.concurrencyPerTable = concurrencyPerTable;
  }

  @ManagedAttribute
  public int getBatchSize(){
    return batchSize;
  }

  @ManagedAttribute
  public void setBatchSize(int batchSize){
    this.batchSize = batchSize;
  }

  @ManagedAttribute
  public int getBatchCloseWaitTimeInMinutes(){
    return batchCloseWaitTimeInMinutes;
  }

  @ManagedAttribute
  public void setBatchCloseWaitTimeInMinutes(int batchCloseWaitTimeInMinutes){
    this.batchCloseWaitTimeInMinutes = batchCloseWaitTimeInMinutes;
  }

  @ManagedAttribute
  public int getBulkMemoryInMB() {
    return bulkMemoryInMB;
  }

  @ManagedAttribute
  public void setBulkMemoryInMB(int bulkMemoryInMB) {
    this.bulkMemoryInMB = bulkMemoryInMB;
  }
}
