// Stand-in for the host server's API, which is not available here: the licence server. There is no licence server
// here, so every check is refused.
package com.g1.dcg.license;

public class License {

    private final String code;

    public License(String code) {
        this.code = code;
    }

    public void check(String code) throws LicenseException {
        throw new LicenseException("No licence for " + code + " (licence " + this.code + ")");
    }

    public void close() {
    }
}
