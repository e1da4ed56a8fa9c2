/*
 * Declares the call RulesDeploymentManagerImpl uses to register semantic types; the annotation
 * exposes it remotely as PROF.SemanticTypeRegistrationProvider on Configuration nodes,
 * point-to-point and synchronous.
 */
package com.pb.spectrum.profiling.common.deployable;

import com.pb.spectrum.api.remoting.MessageType;
import com.pb.spectrum.api.remoting.NodeFilter;
import com.pb.spectrum.api.remoting.RemoteManager;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.SemanticTypeInfo;

import java.util.List;

@RemoteManager(beanName="PROF.SemanticTypeRegistrationProvider", nodeType = NodeFilter.Configuration, destinationType = MessageType.PointToPoint, async = false)
public interface SemanticTypeRegistrationProvider {
    void registerSemanticType(List<SemanticTypeInfo> semanticTypeInfos);
}
