// Stand-in for the host server's API, which is not available here: a semantic type the glossary refuses.
package com.pb.spectrum.api.glossary;

public class GlossaryTypeConfigurationException extends Exception {

    public GlossaryTypeConfigurationException(String message) {
        super(message);
    }
}
