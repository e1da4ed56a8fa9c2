// Stand-in for the host server's API, which is not available here: classifies text values as blank (UNKNOWN),
// true/false, whole numbers by size, decimals, the dates, date-times and times of the
// ConversionConfiguration that detectFieldDataType was given, or else STRING.
package com.pb.spectrum.iosdk.datasource.stream.scanner;

import com.g1.dcg.stage.type.ConversionConfiguration;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.TemporalQuery;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Each trimmed value is checked in a fixed order: true/false, then whole numbers sized by range
 * (2147483648 is one past the int maximum, so LONG), then decimals up to Double.MAX_VALUE, then
 * the stored date, date-time and time patterns, parsed strictly with yyyy read as uuuu. Pattern
 * checks run only after detectFieldDataType has stored a configuration, and a field keeps its
 * first non-blank type unless a later value differs.
 */
public class FieldDataTypeScanner implements DataTypeScanner {

    private static final Pattern WHOLE_NUMBER = Pattern.compile("[+-]?\\d+");
    private static final Pattern DECIMAL_NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
    private static final BigDecimal DOUBLE_MAX = BigDecimal.valueOf(Double.MAX_VALUE);

    private ConversionConfiguration conversionConfiguration;

    /**
     * Keeps the configuration for later checks and gives the type of each field of the records:
     * the type all its non-blank values share, STRING where they differ, UNKNOWN where none has
     * a value.
     */
    public List<DataType> detectFieldDataType(List<List<Serializable>> records, ConversionConfiguration conversionConfiguration) {
        this.conversionConfiguration = conversionConfiguration;
        List<DataType> fieldTypes = new ArrayList<>();
        for (List<Serializable> record : records) {
            for (int i = 0; i < record.size(); i++) {
                DataType type = record.get(i) == null ? DataType.UNKNOWN : checkRecordType(record.get(i).toString());
                if (i == fieldTypes.size()) {
                    fieldTypes.add(type);
                } else if (fieldTypes.get(i) == DataType.UNKNOWN) {
                    fieldTypes.set(i, type);
                } else if (type != DataType.UNKNOWN && type != fieldTypes.get(i)) {
                    fieldTypes.set(i, DataType.STRING);
                }
            }
        }
        return fieldTypes;
    }

    @Override
    public DataType checkRecordType(String value) {
        String text = value.trim();
        if (text.isEmpty()) {
            return DataType.UNKNOWN;
        }
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
            return DataType.BOOLEAN;
        }
        if (WHOLE_NUMBER.matcher(text).matches()) {
            BigDecimal number = new BigDecimal(text);
            if (number.compareTo(BigDecimal.valueOf(Integer.MIN_VALUE)) >= 0 && number.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) <= 0) {
                return DataType.INTEGER;
            }
            if (number.compareTo(BigDecimal.valueOf(Long.MIN_VALUE)) >= 0 && number.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) <= 0) {
                return DataType.LONG;
            }
            return DataType.BIGDECIMAL;
        }
        if (DECIMAL_NUMBER.matcher(text).matches()) {
            return new BigDecimal(text).abs().compareTo(DOUBLE_MAX) > 0 ? DataType.BIGDECIMAL : DataType.DOUBLE;
        }
        if (conversionConfiguration != null) {
            if (matchesAny(text, conversionConfiguration.getDatePatterns(), LocalDate::from)) {
                return DataType.DATE;
            }
            if (matchesAny(text, conversionConfiguration.getDateTimePatterns(), LocalDateTime::from)) {
                return DataType.DATETIME;
            }
            if (matchesAny(text, conversionConfiguration.getTimePatterns(), LocalTime::from)) {
                return DataType.TIME;
            }
        }
        return DataType.STRING;
    }

    private static boolean matchesAny(String text, List<String> patterns, TemporalQuery<?> query) {
        for (String pattern : patterns) {
            try {
                DateTimeFormatter.ofPattern(pattern.replace("yyyy", "uuuu")).withResolverStyle(ResolverStyle.STRICT).parse(text, query);
                return true;
            } catch (DateTimeParseException e) {
                // not this pattern
            }
        }
        return false;
    }
}
