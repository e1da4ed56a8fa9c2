/*
 * String constants used to build index mappings and settings; ProfilingStoreClientImpl writes them
 * as keys and values in the mapping JSON.
 */
package com.pb.spectrum.profiling.common.datastore.elastic;

public class ProfilerStoreConstants {

  public static final String ES_CLUSTER_NAME = "ES_Spectrum_Profiler_Data_Store";
  public static final String ES_CLIENT_NAME = "ES_Spectrum_Profiler_Data_Store_Client";
  /**
   * Keyword properties used in Mapping
   */
  public static final String ES_PROP = "properties";
  /**
   * Lowercased to "standard" before use, and added to the mapping only for fields of type "text".
   */
  public static final String ES_STANDARD_ANALYZER = "Standard";
  public static final String ES_ANALYZED = "true";
  public static final String ES_NOT_ANALYZED = "false";
  public static final String ES_TYPE = "type";
  public static final String ES_INDEX = "index";
  public static final String ES_ANALYZER = "analyzer";
  /**
   * Elastic Search data types
   */
  public static final String ES_ANALYZER_SUPPORTED_DATA_TYPE = "text";
  /**
   * Format required for date and time
   */
  public static final String FORMAT = "format";
  /**
   * The server accepts a date value that matches any one of these formats joined by "||", so ISO
   * dates, epoch milliseconds and bare times all parse.
   */
  public static final String DATE_FORMAT = "date_optional_time||epoch_millis||hour_minute_second||hour_minute_second_fraction";
}
