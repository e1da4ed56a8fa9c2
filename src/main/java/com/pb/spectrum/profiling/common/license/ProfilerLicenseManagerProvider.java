/*
 * Declares the license check as a remote manager bean for runtime nodes, sent point to point with
 * async set to false.
 */
package com.pb.spectrum.profiling.common.license;

import com.g1.dcg.license.LicenseException;
import com.pb.spectrum.api.remoting.MessageType;
import com.pb.spectrum.api.remoting.NodeFilter;
import com.pb.spectrum.api.remoting.RemoteManager;

@RemoteManager(beanName = "PROF.ProfilerLicenseManager", nodeType = NodeFilter.Runtime, destinationType = MessageType.PointToPoint, async = false)
public interface ProfilerLicenseManagerProvider {
	void checkLicense() throws LicenseException;
}
