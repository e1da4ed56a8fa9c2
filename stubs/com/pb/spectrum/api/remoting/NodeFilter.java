// Stand-in for the host server's API, which is not available here: the kind of node a remote manager runs on.
package com.pb.spectrum.api.remoting;

public enum NodeFilter {
    Runtime, Configuration
}
