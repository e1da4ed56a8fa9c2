/*
 * Checks that ProfilerLicenseManager.checkLicense fails when the licence check refuses, and that
 * it still closes the licence it opened from the factory it was given.
 */
package com.pb.spectrum.profiling.common.license;

import com.g1.dcg.license.License;
import com.g1.dcg.license.LicenseException;
import com.g1.dcg.license.LicenseFactory;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProfilerLicenseManagerTest {

    @Test
    void refusesWithoutALicenceAndClosesTheLicenceItOpened() {
        // A one-element array lets the anonymous licence record the close call.
        boolean[] closed = new boolean[1];
        ProfilerLicenseManager licenseManager = new ProfilerLicenseManager();
        licenseManager.setLicenseFactory(new LicenseFactory() {
            @Override
            public License newLicense(String code) {
                return new License(code) {
                    @Override
                    public void close() {
                        closed[0] = true;
                        super.close();
                    }
                };
            }
        });

        // License.check throws for every code, so checkLicense must throw LicenseException, and
        // closed being true shows that close runs on that failure path.
        assertThrows(LicenseException.class, licenseManager::checkLicense);
        assertTrue(closed[0]);
    }
}
