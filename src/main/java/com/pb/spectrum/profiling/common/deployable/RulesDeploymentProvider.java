/*
 * Declares the read-only queries over deployed profiling rules: the display tree, one rule's
 * stored metadata, the statistics group names per rule, and default option values filtered by
 * category, selection or name. The annotation exposes these remotely as
 * PROF.RulesDeploymentManager on Runtime nodes, point-to-point and synchronous.
 */
package com.pb.spectrum.profiling.common.deployable;

import com.pb.spectrum.api.remoting.MessageType;
import com.pb.spectrum.api.remoting.NodeFilter;
import com.pb.spectrum.api.remoting.RemoteManager;
import com.pb.spectrum.productsdk.profiling.deployable.RuleCategory;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOptionValue;
import com.pb.spectrum.profiling.common.RuleTree;

import java.util.List;
import java.util.Map;

@RemoteManager(beanName="PROF.RulesDeploymentManager",
        nodeType = NodeFilter.Runtime,
        destinationType = MessageType.PointToPoint,
        async = false)
public interface RulesDeploymentProvider {

    List<RuleTree> getRulesTree();

    DeployedRulesMetadata getDeployedRuleInfo(String ruleName);

    Map<String, Map<String, String>> getStatisticsGroupNameMap();

    Map<String,Map<String,RuleOptionValue>> getRulesByType(RuleCategory ruleType);
    Map<String,Map<String,RuleOptionValue>> getRulesByTypeAndSelected(RuleCategory ruleType);
    Map<String,Map<String,RuleOptionValue>> getRuleByName(String ruleName);
}
