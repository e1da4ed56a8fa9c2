// Stand-in for the host server's product SDK, which is not available here: the choices a suggestion offers.
package com.pb.spectrum.productsdk.profiling.suggestion.metadata;

import java.util.List;

public class Option {

    private List<OptionDetail> optionDetails;

    public List<OptionDetail> getOptionDetails() {
        return optionDetails;
    }

    public void setOptionDetails(List<OptionDetail> optionDetails) {
        this.optionDetails = optionDetails;
    }
}
