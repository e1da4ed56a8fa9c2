// Stand-in for the host server's product SDK, which is not available here: figures a suggestion carries to its remedy.
package com.pb.spectrum.productsdk.profiling.suggestion.metadata;

import java.util.List;

public class StatsData {

    private String key;
    private List<String> value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<String> getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public void setValue(List value) {
        this.value = value;
    }
}
