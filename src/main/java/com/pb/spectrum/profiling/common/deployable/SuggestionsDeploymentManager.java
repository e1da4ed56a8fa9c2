package com.pb.spectrum.profiling.common.deployable;

import com.pb.spectrum.api.productsdk.DeployableManager;
import com.pb.spectrum.api.productsdk.DeploymentManager;

/**
 * Adds no members; it only joins the provider and deployment contracts under one type.
 */
@DeployableManager
public interface SuggestionsDeploymentManager extends SuggestionsDeploymentProvider, DeploymentManager{
    //This interface acts just as a marker between the deployable and the suggestions deployable manager
}
