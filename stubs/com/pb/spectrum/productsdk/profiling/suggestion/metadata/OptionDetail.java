// Stand-in for the host server's product SDK, which is not available here: one choice of a suggestion's option.
package com.pb.spectrum.productsdk.profiling.suggestion.metadata;

public class OptionDetail implements Cloneable {

    private String key;
    private String text;
    private String value;
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public OptionDetail clone() {
        try {
            return (OptionDetail) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
