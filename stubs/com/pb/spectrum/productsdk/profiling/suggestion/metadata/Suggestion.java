// Stand-in for the host server's product SDK, which is not available here: a suggestion for a column. clone() copies the
// option and its details too, so a copy can be changed without touching the original.
package com.pb.spectrum.productsdk.profiling.suggestion.metadata;

import java.util.ArrayList;
import java.util.List;

public class Suggestion implements Cloneable {

    private String description;
    private Option option;
    private List<SuggestionStatInfo> suggestionStatInfo;
    private List<StatsData> statsData;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    public List<SuggestionStatInfo> getSuggestionStatInfo() {
        return suggestionStatInfo;
    }

    public void setSuggestionStatInfo(List<SuggestionStatInfo> suggestionStatInfo) {
        this.suggestionStatInfo = suggestionStatInfo;
    }

    public List<StatsData> getStatsData() {
        return statsData;
    }

    public void setStatsData(List<StatsData> statsData) {
        this.statsData = statsData;
    }

    @Override
    public Object clone() {
        try {
            Suggestion copy = (Suggestion) super.clone();
            if (option != null) {
                copy.option = new Option();
                if (option.getOptionDetails() != null) {
                    List<OptionDetail> details = new ArrayList<>();
                    option.getOptionDetails().forEach(detail -> details.add(detail.clone()));
                    copy.option.setOptionDetails(details);
                }
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
