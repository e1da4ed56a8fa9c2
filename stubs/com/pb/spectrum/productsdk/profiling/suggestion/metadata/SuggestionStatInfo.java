// Stand-in for the host server's product SDK, which is not available here: the statistic a suggestion comes from.
package com.pb.spectrum.productsdk.profiling.suggestion.metadata;

public class SuggestionStatInfo {

    private String statId;
    private String chartType;
    private String attributeUsed;

    public String getStatId() {
        return statId;
    }

    public void setStatId(String statId) {
        this.statId = statId;
    }

    public String getChartType() {
        return chartType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public String getAttributeUsed() {
        return attributeUsed;
    }

    public void setAttributeUsed(String attributeUsed) {
        this.attributeUsed = attributeUsed;
    }
}
