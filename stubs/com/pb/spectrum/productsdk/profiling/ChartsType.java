// Stand-in for the host server's product SDK, which is not available here: the charts a statistic is drawn with.
package com.pb.spectrum.productsdk.profiling;

public enum ChartsType {
    Frequency, Widget, Donut, StackedDonut, Histogram, Percentile, Grid, TextPattern, Pattern
}
