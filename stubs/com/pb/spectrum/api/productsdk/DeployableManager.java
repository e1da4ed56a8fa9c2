// Stand-in for the host server's API, which is not available here: marks a manager of deployables.
package com.pb.spectrum.api.productsdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DeployableManager {
}
