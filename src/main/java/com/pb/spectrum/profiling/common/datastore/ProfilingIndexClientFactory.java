/*
 * Wraps another RestClientFactory: it takes the builder that factory produces and adds longer
 * timeouts before handing it back or building a client from it. The delegate must be set through
 * setRestClientFactory before createBuilder or getClient is called.
 */
package com.pb.spectrum.profiling.common.datastore;

import com.pb.spectrum.api.index.RestClientException;
import com.pb.spectrum.api.index.RestClientFactory;

import org.opensearch.client.RestClient;
import org.opensearch.client.RestClientBuilder;

public class ProfilingIndexClientFactory implements RestClientFactory {

	/**
	 * 120000 milliseconds, so two minutes both to connect and to wait for socket data.
	 */
	private static final int timeout = 120000;

	private RestClientFactory restClientFactory;

	@Override
	public RestClientBuilder createBuilder() throws RestClientException {

		RestClientBuilder restClientBuilder = restClientFactory
				.createBuilder();
		restClientBuilder.setRequestConfigCallback(requestConfigBuilder -> requestConfigBuilder
				.setConnectTimeout(timeout)
				.setSocketTimeout(timeout)
				.setConnectionRequestTimeout(0)
		);

		return restClientBuilder;
	}

	public RestClient getClient() throws RestClientException {
		// Each call builds a new RestClient, and this factory keeps no reference to it.
		RestClientBuilder restClientBuilder = createBuilder();
		return restClientBuilder.build();
	}

	public void setRestClientFactory(RestClientFactory restClientFactory) {
		this.restClientFactory = restClientFactory;
	}
}
