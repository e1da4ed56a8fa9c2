// Stand-in for the host server's API, which is not available here: a data-store client that cannot be built.
package com.pb.spectrum.api.index;

public class RestClientException extends Exception {

    public RestClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
