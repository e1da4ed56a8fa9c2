// Stand-in for the host server's profiling data store, which is not available here: a real
// OpenSearch node started inside this JVM on 127.0.0.1, on free ports, in a temporary folder.
package com.pb.spectrum.api.index;

import com.pb.spectrum.profiling.common.datastore.elastic.ProfilerStoreConstants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.opensearch.common.settings.Settings;
import org.opensearch.common.util.io.IOUtils;
import org.opensearch.http.HttpServerTransport;
import org.opensearch.node.InternalSettingsPreparer;
import org.opensearch.node.Node;
import org.opensearch.node.NodeValidationException;
import org.opensearch.transport.Netty4Plugin;

/**
 * Ports 0 let the system pick free ports, so the real HTTP port is only known after start and
 * getHttpPort reads it back from the bound transport; close stops the node before deleting its
 * home folder.
 */
public class DataStoreNode extends Node {

    private final Path home;

    private DataStoreNode(Settings settings, Path home) {
        super(InternalSettingsPreparer.prepareEnvironment(settings, Map.of(), null, () -> "profiling-data-store"),
                List.of(Netty4Plugin.class), true);
        this.home = home;
    }

    public static DataStoreNode startNode() throws IOException, NodeValidationException {
        Path home = Files.createTempDirectory("profiling-data-store");
        Settings settings = Settings.builder()
                .put("path.home", home.toString())
                .put("cluster.name", ProfilerStoreConstants.ES_CLUSTER_NAME)
                .put("network.host", "127.0.0.1")
                .put("http.port", "0")
                .put("transport.port", "0")
                .put("discovery.type", "single-node")
                .build();
        DataStoreNode node = new DataStoreNode(settings, home);
        node.start();
        return node;
    }

    /** Stops the node and deletes its folder. */
    @Override
    public synchronized void close() throws IOException {
        super.close();
        IOUtils.rm(home);
    }

    public int getHttpPort() {
        return injector().getInstance(HttpServerTransport.class).boundAddress().publishAddress().getPort();
    }
}
