// Stand-in for the host server's product SDK, which is not available here: a remedy: its description and the Groovy
// script that applies it to a row.
package com.pb.spectrum.productsdk.profiling.suggestion.metadata;

public class Recommendation implements Cloneable {

    private String description;
    private String script;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
