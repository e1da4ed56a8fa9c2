// Stand-in for the host server's product SDK, which is not available here: the type of a rule's output field.
package com.pb.spectrum.productsdk.profiling;

public enum ProfilingRuleOutputFieldType {
    String
}
