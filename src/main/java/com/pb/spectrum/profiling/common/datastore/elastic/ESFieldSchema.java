/*
 * Describes one field for the index mapping: its name, its data type, whether it is indexed and
 * analyzed, and two more values carried along for callers. ProfilingStoreClientImpl reads the
 * name, type, indexed flag and analyzer when it builds the mapping, and checks the type before it
 * runs statistics.
 */
package com.pb.spectrum.profiling.common.datastore.elastic;

import java.util.Objects;

public class ESFieldSchema {
    private String indexFieldName;
    private boolean isAnalyzed;
    private boolean isIndexed;
    private String type;
    private String ruleFieldName;
    private String lookupKey;

    public ESFieldSchema(String indexFieldName, String type, boolean isAnalyzed, boolean isIndexed, String ruleFieldName, String lookupKey) {
        this.indexFieldName = indexFieldName;
        this.isAnalyzed = isAnalyzed;
        this.type = type;
        this.isIndexed = isIndexed;
        this.ruleFieldName = ruleFieldName;
        this.lookupKey = lookupKey;
    }

    public boolean isIndexed() {
        return isIndexed;
    }

    /**
     * Returns the same value for every field, so it never tells two schemas apart in the mapping
     * or in equality.
     */
    public String getFieldAnalyzer() {
        return ProfilerStoreConstants.ES_STANDARD_ANALYZER;
    }

    public String getType() {
        return type;
    }

    public boolean isAnalyzed() {
        return isAnalyzed;
    }

    public String getIndexFieldName() {
        return indexFieldName;
    }

    public String getRuleFieldName() {
        return ruleFieldName;
    }

    public String getLookupKey() {
        return lookupKey;
    }


    /**
     * ruleFieldName and lookupKey are left out, so two schemas that differ only in those are
     * equal; hashCode uses the same fields so that equal schemas hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ESFieldSchema that = (ESFieldSchema)o;

        return isAnalyzed() == that.isAnalyzed() && isIndexed() == that.isIndexed() &&
                Objects.equals(getIndexFieldName(), that.getIndexFieldName()) &&
                Objects.equals(getFieldAnalyzer(), that.getFieldAnalyzer()) &&
                Objects.equals(getType(), that.getType());
    }

    @Override
    public int hashCode() {
        return Objects.
                hash(getIndexFieldName(), isAnalyzed(), isIndexed(), getFieldAnalyzer(), getType());
    }
}
