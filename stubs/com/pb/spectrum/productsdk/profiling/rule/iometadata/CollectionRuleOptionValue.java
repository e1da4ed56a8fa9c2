// Stand-in for the host server's product SDK, which is not available here: a list rule option value.
package com.pb.spectrum.productsdk.profiling.rule.iometadata;

import java.util.List;

public class CollectionRuleOptionValue extends RuleOptionValue<List<String>> {
}
