/*
 * Builds ProfilingStoreClientImpl instances that all share one injected RestHighLevelClient, each
 * bound to its own IndexConfiguration. setRestHighLevelClient must be called before
 * createESClient, or every client built gets a null connection.
 */
package com.pb.spectrum.profiling.common.datastore;

import com.pb.spectrum.profiling.common.datastore.elastic.IndexConfiguration;
import com.pb.spectrum.profiling.common.datastore.elastic.ProfilingStoreClientImpl;

import org.opensearch.client.RestHighLevelClient;

public class ProfilingDataStoreClientFactory {
    private RestHighLevelClient restHighLevelClient;

    public void setRestHighLevelClient(
            RestHighLevelClient restHighLevelClient) {
        this.restHighLevelClient = restHighLevelClient;
    }

    public ProfilingStoreClient createESClient(
            IndexConfiguration indexConfiguration) {
        return new ProfilingStoreClientImpl(restHighLevelClient,
                indexConfiguration);
    }
}
