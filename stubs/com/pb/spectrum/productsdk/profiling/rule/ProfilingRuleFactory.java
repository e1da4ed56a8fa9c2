// Stand-in for the host server's product SDK, which is not available here: makes instances of a profiling rule.
package com.pb.spectrum.productsdk.profiling.rule;

public interface ProfilingRuleFactory {

    ProfilingRule newInstance();
}
