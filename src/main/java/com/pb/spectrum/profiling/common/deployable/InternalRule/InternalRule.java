/*
 * Tags each text-typed input column with a detected data type, one record at a time. init keeps
 * the columns whose schema type is "string" and declares a DetectedDataType output for each.
 * processValue then scans each such column's value with a FieldDataTypeScanner and folds the
 * scanner's DataType into one of five type names. It emits the integer that RulesLookupManager
 * gives for that name under the lookup registered in the static block. init must run before
 * processValue, because only init fills supportedInputColumns; without it processValue returns an
 * empty output.
 */
package com.pb.spectrum.profiling.common.deployable.InternalRule;

import com.g1.dcg.server.perfmon.Monitor;
import com.g1.dcg.server.perfmon.MonitorFactory;
import com.g1.dcg.stage.DataMap;
import com.g1.dcg.stage.type.ConversionConfiguration;
import com.g1.dcg.stage.type.ConversionManager;
import com.pb.spectrum.iosdk.datasource.stream.scanner.DataTypeScanner;
import com.pb.spectrum.iosdk.datasource.stream.scanner.FieldDataTypeScanner;
import com.pb.spectrum.productsdk.profiling.ProfilingRuleOutputFieldType;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRule;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleContext;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutput;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutputField;
import com.pb.spectrum.productsdk.profiling.rule.iometadata.RuleOutputMetadata;
import com.pb.spectrum.profiling.rule.common.RulesLookupManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InternalRule implements ProfilingRule {

    private List<String> supportedInputColumns = new ArrayList<>();
    private Monitor internalRuleMonitor = MonitorFactory.createMonitor("profiling-internalRuleMonitor");
    private FieldDataTypeScanner fieldDataTypeScanner = new FieldDataTypeScanner();
    private ConversionManager conversionManager;

    private static final String NUMERIC_DATA_TYPE = "numeric";
    private static final String DATE_DATA_TYPE = "date";
    private static final String BOOLEAN_DATA_TYPE = "boolean";
    public static final String TEXT_DATA_TYPE = "string";
    private static final String UNKNOWN_DATA_TYPE = "unknown";

    /**
     * Package-visible because InternalRuleFactory names it as the lookupKey of its
     * DetectedDataType aggregators, so both sides use the same string.
     */
    static final String DETECTED_DATA_TYPE_LOOKUP_NAME = "Internal Rule_DetectedDataType";

    static{
        // Registered once when the class loads, before any instance exists; every type name
        // processValue can emit is in this list, so a new type name must be added here too.
        List<String> availableTypes = new ArrayList<>();
        availableTypes.add(NUMERIC_DATA_TYPE);
        availableTypes.add(DATE_DATA_TYPE);
        availableTypes.add(BOOLEAN_DATA_TYPE);
        availableTypes.add(TEXT_DATA_TYPE);
        availableTypes.add(UNKNOWN_DATA_TYPE);
        RulesLookupManager.setLookupData(DETECTED_DATA_TYPE_LOOKUP_NAME, availableTypes);
    }

    InternalRule(ConversionManager conversionManager){
        this.conversionManager = conversionManager;
    }

    @Override
    public String getDisplayName() {
        return "Internal Rule";
    }

    public RuleOutputMetadata init(RuleContext context) {
        Map<String, String> inputSchema = context.getInputFieldsSchema();
        RuleOutputMetadata metadata = new RuleOutputMetadata();

        // Read here rather than in the constructor, so init throws a NullPointerException if the
        // factory had no ConversionManager set.
        ConversionConfiguration conversionConfiguration = conversionManager.getConversionConfiguration();

        //run the scanner once on an empty record set before any data is processed
        List<Serializable> serializables = new ArrayList<>();
        List<List<Serializable>> lists = new ArrayList<>();
        lists.add(serializables);
        // The result is discarded; the call is made on the same scanner instance that processValue
        // later uses.
        fieldDataTypeScanner.detectFieldDataType(lists, conversionConfiguration);

        // Only fields whose schema type equals "string" exactly are kept; columns of any other
        // type get no DetectedDataType output and are never scanned.
        inputSchema.entrySet().stream().filter(input -> input.getValue().equals(TEXT_DATA_TYPE)).forEach(input -> {
                    metadata.addOutputField(input.getKey(), "DetectedDataType");
                    supportedInputColumns.add(input.getKey());
                }
        );

        return metadata;
    }

    public RuleOutput processValue(DataMap data) {
        RuleOutput output = new RuleOutput();

        internalRuleMonitor.start();

        for(String supportedColumn : supportedInputColumns){
            //for now just string values will be supported
            Object columnValue = data.get(supportedColumn);
            // A null value yields no output entry for that column, rather than the unknown type.
            if(columnValue != null) {
                // Non-string values are scanned through toString, so the type reflects their text
                // form; for example, a value the scanner reports as LONG becomes numeric below.
                DataTypeScanner.DataType recordType = fieldDataTypeScanner.checkRecordType(columnValue.toString());
                String type;

                if (recordType == DataTypeScanner.DataType.INTEGER || recordType == DataTypeScanner.DataType.FLOAT
                        || recordType == DataTypeScanner.DataType.LONG || recordType == DataTypeScanner.DataType.DOUBLE
                        || recordType == DataTypeScanner.DataType.BIGDECIMAL) {
                    type = NUMERIC_DATA_TYPE;

                } else if (recordType == DataTypeScanner.DataType.BOOLEAN) {
                    type = BOOLEAN_DATA_TYPE;

                } else if (recordType == DataTypeScanner.DataType.DATE || recordType == DataTypeScanner.DataType.DATETIME
                        || recordType == DataTypeScanner.DataType.TIME) {
                    type = DATE_DATA_TYPE;
                } else if (recordType == DataTypeScanner.DataType.UNKNOWN) {
                    type = UNKNOWN_DATA_TYPE;
                } else {
                    // Any DataType not listed above falls back to text.
                    type = TEXT_DATA_TYPE;
                }
                // The output carries this integer, not the type name, so consumers must resolve it
                // through the same lookup name.
                int detectedDataTypeIndex = RulesLookupManager.indexOf(DETECTED_DATA_TYPE_LOOKUP_NAME, type);
                output.addOutput(supportedColumn, "DetectedDataType", detectedDataTypeIndex);
            }
        }

        internalRuleMonitor.stop();

        return output;
    }

    @Override
    public List<RuleOutputField> getRuleOutputFields() {
        List<RuleOutputField> ruleOutputFields = new ArrayList<>();

        // The name must match the one used in init, processValue and the factory's ruleFieldName
        // entries.
        RuleOutputField detectedDataTypeField = new RuleOutputField("DetectedDataType", ProfilingRuleOutputFieldType.String);
        ruleOutputFields.add(detectedDataTypeField);

        return ruleOutputFields;
    }
}
