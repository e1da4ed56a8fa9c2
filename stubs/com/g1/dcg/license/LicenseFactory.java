// Stand-in for the host server's API, which is not available here: opens licences on the licence server stand-in.
package com.g1.dcg.license;

public class LicenseFactory {

    public License newLicense(String code) {
        return new License(code);
    }
}
