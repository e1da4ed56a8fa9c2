// Stand-in for the host server's API, which is not available here: how a remote call is delivered.
package com.pb.spectrum.api.remoting;

public enum MessageType {
    PointToPoint
}
