// Stand-in for the host server's product SDK, which is not available here: the value of a rule option.
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

import java.io.Serializable;

public abstract class RuleOptionValue<T> implements Serializable {

    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
