/*
 * Extends the OpenSearch XContent extension so an XContentBuilder can write BigDecimal and the
 * Spectrum DateTime, Date and Time types. Both methods take the parent's map and add entries for
 * these four classes, replacing any parent entry for the same class, then return that same map.
 */
package com.pb.spectrum.profiling.common.datastore.elastic;

import com.pb.spectrum.api.datetime.Date;
import com.pb.spectrum.api.datetime.DateTime;
import com.pb.spectrum.api.datetime.Time;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Objects;

import org.opensearch.common.xcontent.XContentOpenSearchExtension;
import org.opensearch.core.xcontent.XContentBuilder;

public class SpectrumXContentBuilderExtension extends XContentOpenSearchExtension {

    @Override
    public Map<Class<?>, XContentBuilder.Writer> getXContentWriters() {
        Map<Class<?>, XContentBuilder.Writer> writers = super.getXContentWriters();
        // Values are written as strings via toString, so a BigDecimal keeps its scale and
        // notation: new BigDecimal("1E+3") is written as "1E+3", not 1000.
        writers.put(BigDecimal.class, (b, v) -> b.value(Objects.toString(v)));
        writers.put(DateTime.class, (b, v) -> b.value(Objects.toString(v)));
        writers.put(Date.class, (b, v) -> b.value(Objects.toString(v)));
        writers.put(Time.class, (b, v) -> b.value(Objects.toString(v)));

        return writers;
    }

    @Override
    public Map<Class<?>, XContentBuilder.HumanReadableTransformer> getXContentHumanReadableTransformers() {
        Map<Class<?>, XContentBuilder.HumanReadableTransformer> transformers = super.getXContentHumanReadableTransformers();
        // The BigDecimal becomes a double here, so digits beyond double precision are lost, unlike
        // in the string writer.
        transformers.put(BigDecimal.class, (v) -> ((BigDecimal)v).doubleValue());
        transformers.put(DateTime.class, (v) -> ((DateTime)v).getTimeInMilliSeconds());
        transformers.put(Date.class, (v) -> ((Date)v).getTimeInMilliSeconds());
        transformers.put(Time.class, (v) -> ((Time)v).getMillisOfDay());
        return transformers;
    }
}
