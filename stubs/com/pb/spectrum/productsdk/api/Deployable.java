// Stand-in for the host server's product SDK, which is not available here: names a deployable object.
package com.pb.spectrum.productsdk.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Deployable {

    String name();
}
