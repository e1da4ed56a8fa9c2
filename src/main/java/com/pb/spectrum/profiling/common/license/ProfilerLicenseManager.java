/*
 * Checks the profiler module license through an injected LicenseFactory, which must be set through
 * setLicenseFactory before checkLicense runs.
 */
package com.pb.spectrum.profiling.common.license;

import com.g1.dcg.license.License;
import com.g1.dcg.license.LicenseException;
import com.g1.dcg.license.LicenseFactory;

public class ProfilerLicenseManager implements ProfilerLicenseManagerProvider {
	private LicenseFactory licenseFactory;
	private static final String MODULE_LICENSE_CODE = "SQP";

	public void setLicenseFactory(LicenseFactory licenseFactory) {
		this.licenseFactory = licenseFactory;
	}

	@Override
	public void checkLicense() throws LicenseException {
		// The license is closed in finally, whether check passes or throws. The null test covers
		// newLicense throwing before the license is assigned.
		License profilerLicense = null;
		try {
			profilerLicense = licenseFactory.newLicense(MODULE_LICENSE_CODE);
			profilerLicense.check(MODULE_LICENSE_CODE);
		} finally {
			if(null != profilerLicense){
				profilerLicense.close();
			}
		}
	}
}
