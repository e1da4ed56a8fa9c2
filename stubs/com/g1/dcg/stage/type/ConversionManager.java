// Stand-in for the host server's API, which is not available here: hands out the server's conversion settings.
package com.g1.dcg.stage.type;

import java.util.List;

public class ConversionManager {

    public ConversionConfiguration getConversionConfiguration() {
        return new ConversionConfiguration(List.of("yyyy-MM-dd", "MM/dd/yyyy", "dd.MM.yyyy"),
                List.of("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"), List.of("HH:mm:ss", "HH:mm"));
    }
}
