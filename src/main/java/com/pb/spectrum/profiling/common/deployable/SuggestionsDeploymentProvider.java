/*
 * Publishes the deployed suggestion map, keyed by deployable name, as a synchronous point-to-point
 * remote bean on runtime nodes.
 */
package com.pb.spectrum.profiling.common.deployable;

import com.pb.spectrum.api.remoting.MessageType;
import com.pb.spectrum.api.remoting.NodeFilter;
import com.pb.spectrum.api.remoting.RemoteManager;

import java.util.Map;

@RemoteManager(beanName = "PROF.SuggestionsDeploymentManager",
        nodeType = NodeFilter.Runtime, destinationType = MessageType.PointToPoint, async = false
)
public interface SuggestionsDeploymentProvider {

   Map<String, DeployedSuggestionMetadata> getDeployedSuggestionsInfo();
}
