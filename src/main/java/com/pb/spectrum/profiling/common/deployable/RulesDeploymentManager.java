/*
 * Joins the remote rule queries and deployment handling in one @DeployableManager-annotated type.
 */
package com.pb.spectrum.profiling.common.deployable;

import com.pb.spectrum.api.productsdk.DeployableManager;
import com.pb.spectrum.api.productsdk.DeploymentManager;

@DeployableManager
public interface RulesDeploymentManager extends RulesDeploymentProvider, DeploymentManager {

}
