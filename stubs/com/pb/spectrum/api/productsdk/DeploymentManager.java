// Stand-in for the host server's API, which is not available here: what the server deploys objects through.
package com.pb.spectrum.api.productsdk;

public interface DeploymentManager {

    boolean accepts(Object deployable);

    void deploy(Object deployable);

    void undeploy(Object deployable);
}
