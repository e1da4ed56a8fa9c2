/*
 * Builds resource key strings by joining the private prefix PROFILING_ID, STATS_ID, optionally
 * DESCRIPTION_ID, and a suffix, so STATS_MAX becomes "pb.metadata.profiling.server.stats.max" and
 * STATS_MAX_DESCRIPTION becomes "pb.metadata.profiling.server.stats.description.max". Most stats
 * have a name key and a description key, but some have only a name key. Legend labels, aggregate
 * labels and OUTLIER_STATS_VALUE_LABEL are plain literals with no prefix, so they do not follow
 * changes to the prefixes.
 */
package com.pb.spectrum.profiling.common;

/**
 * This is a list of resource IDs specific to the profiling application.
 */
public class ProfilingUserInterfaceIds {

    /**
     * Ends in a dot because the keys are joined by plain concatenation with no separator added.
     */
    private final static String PROFILING_ID = "pb.metadata.profiling.server.";

    /**
     * Each key that includes this segment also depends on its trailing dot.
     */
    private final static String STATS_ID = "stats.";

    private final static String OPTIONS = "options.";

    /**
     * Inserted between STATS_ID and the suffix, so a description key differs from its name key
     * only by "description.".
     */
    private final static String DESCRIPTION_ID = "description.";

    private final static String GROUP_NAME = "group.";

    /**
     * Name and description keys come in pairs that share a suffix, as max here.
     */
    public final static String STATS_MAX = PROFILING_ID + STATS_ID + "max";

    public final static String STATS_MAX_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID +  "max";

    public final static String STATS_MIN = PROFILING_ID + STATS_ID + "min";

    public final static String STATS_MIN_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID +  "min";

    public final static String STATS_AVG = PROFILING_ID + STATS_ID + "avg";

    public final static String STATS_AVG_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID +  "avg";

    /**
     * The name key ends in "stdev" while its description key ends in "stddev"; each must match its
     * resource entry exactly.
     */
    public final static String STATS_STD = PROFILING_ID + STATS_ID + "stdev";

    public final static String STATS_STD_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "stddev";

    public final static String STATS_VARIANCE = PROFILING_ID + STATS_ID + "variance";

    public final static String STATS_VARIANCE_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "variance";

    public final static String STATS_FREQUENCY = PROFILING_ID + STATS_ID + "frequency";

    public final static String STATS_FREQUENCY_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "frequency";

    /**
     * Date histogram keys stay apart from the plain histogram keys further down.
     */
    public final static String STATS_DATE_HISTOGRAM = PROFILING_ID + STATS_ID + "datehistogram";

    public final static String STATS_DATE_HISTOGRAM_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "datehistogram";

    public final static String STATS_UNIQUE = PROFILING_ID + STATS_ID + "unique";

    public final static String STATS_UNIQUE_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "unique";

    public final static String STATS_COMPLETENESS = PROFILING_ID + STATS_ID + "completeness";

    public final static String STATS_COMPLETENESS_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "completeness";

    /**
     * Key pair for the no-data statistic.
     */
    public final static String STATS_NO_DATA = PROFILING_ID + STATS_ID + "nodata";

    public final static String STATS_NO_DATA_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "nodata";

    public final static String STATS_HISTOGRAM = PROFILING_ID + STATS_ID + "histogram";

    public final static String STATS_HISTOGRAM_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "histogram";

    /**
     * Percentile keys follow the same name and description pattern.
     */
    public final static String STATS_PERCENTILE = PROFILING_ID + STATS_ID + "percentile";

    public final static String STATS_PERCENTILE_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "percentile";

    /**
     * Private, so code outside this class cannot use this key or its description.
     */
    private final static String STATS_OUTLIER = PROFILING_ID + STATS_ID + "outlier";

    private final static String STATS_OUTLIER_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "outlier";

    /**
     * Outlier data-type keys; the valid data-type key next to them has no description.
     */
    public final static String STATS_OUTLIER_DATA_TYPE = PROFILING_ID + STATS_ID + "outlierdatatype";

    public final static String STATS_OUTLIER_DATA_TYPE_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "outlierdatatype";

    public final static String STATS_OUTLIER_VALID_DATA_TYPE = PROFILING_ID + STATS_ID + "validdatatype";

    public final static String STATS_OUTLIER_SEMANTIC_TYPE = PROFILING_ID + STATS_ID + "outliersemantictype";

    /**
     * The description suffix "outliersemantic" is shorter than the name suffix
     * "outliersemantictype", so the two keys do not share a suffix.
     */
    public final static String STATS_OUTLIER_SEMANTIC_TYPE_DESCRIPTION =
        PROFILING_ID + STATS_ID + DESCRIPTION_ID + "outliersemantic";


    /**
     * Only a name key; no description key is defined for it.
     */
    public final static String STATS_OUTLIER_VALID_SEMANTIC_TYPE = PROFILING_ID + STATS_ID + "validsemantictype";

    public final static String STATS_DETECTED_DATA_TYPE = PROFILING_ID + STATS_ID + "detecteddatatype";

    public final static String STATS_DETECTED_DATA_TYPE_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID +
    "detecteddatatype";

    public final static String STATS_OUTLIER_FREQUENCY = PROFILING_ID + STATS_ID + "outlierfrequency";

    public final static String STATS_OUTLIER_FREQUENCY_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "outlierfrequency";

    public final static String STATS_OUTLIER_NUMERIC = PROFILING_ID + STATS_ID + "outliernumeric";

    public final static String STATS_OUTLIER_NUMERIC_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "outliernumeric";

    /**
     * Value, count, valid range and preview info keys have no description keys.
     */
    public final static String STATS_OUTLIER_VALUE = PROFILING_ID + STATS_ID + "outliervalue";

    public final static String STATS_OUTLIER_COUNT = PROFILING_ID + STATS_ID + "outliercount";

    public final static String STATS_OUTLIER_VALID_RANGE = PROFILING_ID + STATS_ID + "outliervalidrange";

    public final static String STATS_OUTLIER_PREVIEW_VALUE_INFO = PROFILING_ID + STATS_ID + "outlierpreviewvalueinfo";
    
    /**
     * Plain literal with no profiling prefix.
     */
    public final static String OUTLIER_STATS_VALUE_LABEL = "OutlierStatsValueLabel";

    /**
     * Row-level keys are built the same way as the column-level ones, with the suffix spread over
     * two lines.
     */
    public final static String STATS_ROW_LEVEL_COMPLETENESS = PROFILING_ID + STATS_ID + "rowlevelcompleteness";

    public final static String STATS_ROW_LEVEL_COMPLETENESS_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID
            + "rowlevelcompleteness";

    public final static String STATS_ROW_LEVEL_NULL_COUNT_FREQ = PROFILING_ID + STATS_ID + "rowlevelnullcountfrequency";

    public final static String STATS_ROW_LEVEL_NULL_COUNT_FREQ_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID
            + "rowlevelnullcountfrequency";

    public final static String STATS_ROW_LEVEL_FREQ_BREAK_DOWN = PROFILING_ID + STATS_ID
            + "rowlevelfrequencybreakdown";

    public final static String STATS_ROW_LEVEL_FREQ_BREAK_DOWN_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID
            + "rowlevelfrequencybreakdown";

    public final static String STATS_ROWS_LEVEL_OUTLIERS = PROFILING_ID + STATS_ID + "rowleveloutlieranalysis";

    /**
     * Resolves to the same string as STATS_OUTLIER_DESCRIPTION ("...stats.description.outlier"),
     * so both share one resource entry.
     */
    public final static String STATS_ROWS_LEVEL_OUTLIERS_DESCRIPTION = PROFILING_ID + STATS_ID + DESCRIPTION_ID + "outlier";

    /**
     * Resolves to "pb.metadata.profiling.server.stats.column".
     */
    public final static String STATS_ROW_LEVEL_OUTLIER_GRID_COLUMN_LABEL = PROFILING_ID + STATS_ID + "column";

    /**
     * Model-level completeness has only a description key.
     */
    public final static String STATS_MODEL_COMPLETENESS_DESCRIPTION =
        PROFILING_ID + STATS_ID + DESCRIPTION_ID + "modellevelcompleteness";

    //-------------------------------------Table level ids -----------------------

    public final static String TABLE_LEVEL_KEY_ANALYSIS = PROFILING_ID + STATS_ID + "tablelevelkeyanalysis";

    /**
     * Header key for the key analysis grid; the keys below label its columns.
     */
    public final static String TABLE_LEVEL_KEY_ANALYSIS_GRID_HEADER = 
      PROFILING_ID + STATS_ID + "keyanalysisheader";

    public final static String TABLE_LEVEL_KEY_ANALYSIS_COLUMN_NAME = 
      PROFILING_ID + STATS_ID + "columnname";

    /**
     * Same string as STATS_UNIQUE, so both use one resource entry.
     */
    public final static String TABLE_LEVEL_KEY_ANALYSIS_UNIQUENESS = 
            PROFILING_ID + STATS_ID + "unique";

    /**
     * Same string as STATS_COMPLETENESS, so they share a resource entry.
     */
    public final static String TABLE_LEVEL_KEY_ANALYSIS_COMPLETENESS = 
      PROFILING_ID + STATS_ID + "completeness";

    //------------------------------------ Legend Stats ids ----------------------------

    public final static String LEGEND_VALID_KPI_LEGEND_INVALID = "Invalid";

    /**
     * Legend labels are plain words, not resource keys.
     */
    public final static String LEGEND_VALID_KPI_LEGEND_VALID = "Valid";

    public final static String LEGEND_COMPLETENESS_KPI_COMPLETENESS = "Complete";

    public final static String LEGEND_COMPLETENESS_KPI_NULL = "Null";
    
    /**
     * Legend label for blank values, kept apart from the Null label.
     */
    public final static String LEGEND_COMPLETENESS_BLANK = "Empty String";
    
    public final static String LEGEND_UNIQUENESS_KPI_NON_UNIQUE = "NonUnique";

    public final static String LEGEND_UNIQUENESS_KPI_UNIQUE = "Unique";
    
    public final static String LEGEND_UNIQUENESS_KPI_DISTINCT = "Distinct";
    
    /**
     * Aggregate labels combine a legend word with "_aggregate".
     */
    public final static String UNIQUE_AGGREGATE = "Unique_aggregate";

    public final static String DISTINCT_AGGREGATE = "Distinct_aggregate";


    /**
     * option constants
     */
    public final static String OPTION_VALID_KPI_SEMANTIC_LIMIT = PROFILING_ID + STATS_ID + "options.semanticlimit";
}
