// Stand-in for the host server's API, which is not available here: marks a method that runs as the system user.
package com.pb.spectrum.api.security;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SystemMethod {
}
