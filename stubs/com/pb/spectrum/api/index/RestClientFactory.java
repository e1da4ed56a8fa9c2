// Stand-in for the host server's API, which is not available here: builds REST clients for the data store.
package com.pb.spectrum.api.index;

import org.opensearch.client.RestClientBuilder;

public interface RestClientFactory {

    RestClientBuilder createBuilder() throws RestClientException;
}
