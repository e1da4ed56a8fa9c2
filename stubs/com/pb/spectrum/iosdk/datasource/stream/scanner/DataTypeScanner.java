// Stand-in for the host server's API, which is not available here: tells the data type of a text value.
package com.pb.spectrum.iosdk.datasource.stream.scanner;

public interface DataTypeScanner {

    enum DataType {
        UNKNOWN, BOOLEAN, INTEGER, LONG, FLOAT, DOUBLE, BIGDECIMAL, DATE, DATETIME, TIME, STRING
    }

    DataType checkRecordType(String value);
}
