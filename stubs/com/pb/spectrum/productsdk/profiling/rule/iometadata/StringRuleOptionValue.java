// Stand-in for the host server's product SDK, which is not available here: a text rule option value.
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

public class StringRuleOptionValue extends RuleOptionValue<String> {
}
