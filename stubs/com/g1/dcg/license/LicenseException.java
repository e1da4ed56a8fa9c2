// Stand-in for the host server's API, which is not available here: a refused licence check.
package com.g1.dcg.license;

public class LicenseException extends Exception {

    public LicenseException(String message) {
        super(message);
    }
}
