/*
 * Pins the naming helpers' exact output and the preview-range adjustment with fixed inputs.
 */
package com.pb.spectrum.profiling.common;

import com.pb.spectrum.profiling.common.results.PreviewRequest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ProfilingUtilTest {

    @Test
    void namesFieldsIndexesAndStatistics() {
        // The dot in the column is dropped, and the four parts are joined with underscores.
        assertEquals("r1_ab_x_y", ProfilingUtil.getESFieldNameForRuleOpField("r1", "a.b", "x", "y"));
        // The index name is prefixed with prof_ and lower-cased.
        assertEquals("prof_orders", ProfilingUtil.getDefaultIndexConfiguration("Orders").getIndexName());
        assertEquals("Rule_field", ProfilingUtil.getStatsName("Rule", "field"));
        assertEquals("Rule_label", ProfilingUtil.getStatsID("Rule", "label"));
    }

    @Test
    void previewRangeStartsAtZeroAndEndsBelowAThousand() {
        PreviewRequest previewRequest = new PreviewRequest();
        previewRequest.setFrom(1);
        previewRequest.setTo(1000);
        // from 1 becomes 0 and to 1000 becomes 999. The second call, with 5 and 999, leaves both
        // values unchanged.
        ProfilingUtil.checkAndUpdateFromAndToValue(previewRequest);
        assertEquals(0, previewRequest.getFrom());
        assertEquals(999, previewRequest.getTo());

        previewRequest.setFrom(5);
        previewRequest.setTo(999);
        ProfilingUtil.checkAndUpdateFromAndToValue(previewRequest);
        assertEquals(5, previewRequest.getFrom());
        assertEquals(999, previewRequest.getTo());
    }
}
