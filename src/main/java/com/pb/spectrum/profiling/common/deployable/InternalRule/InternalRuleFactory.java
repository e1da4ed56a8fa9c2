/*
 * Registers the internal profiling rule with the platform and hands out rule instances. The class
 * annotations declare the rule's deployable name and a fixed set of seventeen aggregator
 * descriptions. The class body only carries a ConversionManager into each new InternalRule.
 * setConversionManager must be called before newInstance, because InternalRule.init dereferences
 * the manager it was given. Rule instances share only that manager and the static lookup list in
 * InternalRule.
 */
package com.pb.spectrum.profiling.common.deployable.InternalRule;

import com.g1.dcg.stage.type.ConversionManager;
import com.pb.spectrum.productsdk.api.Deployable;
import com.pb.spectrum.productsdk.profiling.AggregatorType;
import com.pb.spectrum.productsdk.profiling.ChartsType;
import com.pb.spectrum.productsdk.profiling.deployable.ProfilingRuleMetadata;
import com.pb.spectrum.productsdk.profiling.deployable.RuleAggregator;
import com.pb.spectrum.productsdk.profiling.deployable.RuleAggregatorOptions;
import com.pb.spectrum.productsdk.profiling.deployable.RuleCategory;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRule;
import com.pb.spectrum.productsdk.profiling.rule.ProfilingRuleFactory;

/**
 * The deployable name matches InternalRule.getDisplayName. Thirteen aggregators leave
 * ruleFieldName empty. The four data-type and semantic-type ones name DetectedDataType, the rule's
 * only output field, and set lookupKey to InternalRule.DETECTED_DATA_TYPE_LOOKUP_NAME, the
 * constant the rule registers its type names under; renaming that field or constant must be
 * mirrored here. The five statistic widgets (max, min, standard deviation, variance, average)
 * carry an ImageName option. The four outlier aggregators share the outlier analysis group. The
 * two semantic-type aggregators set DerivedAggregator to true.
 */
@Deployable(name = "Internal Rule")
@ProfilingRuleMetadata(description = "pb.metadata.profiling.server.rules.description.internalruledescription", category = RuleCategory.INTERNAL, aggregatorInfo = {
        @RuleAggregator(
                aggregatorName = "Internal_Frequency",
                aggregatorType = AggregatorType.Frequency,
                ruleFieldName = "",
                chartType = ChartsType.Frequency,
                labelId = "pb.metadata.profiling.server.stats.frequency"
        ),
        @RuleAggregator(
                aggregatorName = "Internal_Max",
                aggregatorType = AggregatorType.Max,
                ruleFieldName = "",
                chartType = ChartsType.Widget,
                labelId = "pb.metadata.profiling.server.stats.max",
                options = {@RuleAggregatorOptions(
                        optionName = "ImageName",
                        optionValue = "max"
                )}
        ),
        @RuleAggregator(
                aggregatorName = "Internal_Min",
                aggregatorType = AggregatorType.Min,
                ruleFieldName = "",
                chartType = ChartsType.Widget,
                labelId = "pb.metadata.profiling.server.stats.min",
                options = {@RuleAggregatorOptions(
                        optionName = "ImageName",
                        optionValue = "min"
                )}
        ),
        @RuleAggregator(
                aggregatorName = "Internal_Std",
                aggregatorType = AggregatorType.Stddev,
                ruleFieldName = "",
                chartType = ChartsType.Widget,
                labelId = "pb.metadata.profiling.server.stats.stdev",
                options = {@RuleAggregatorOptions(
                        optionName = "ImageName",
                        optionValue = "stdDev"
                )}
        ),
        @RuleAggregator(
                aggregatorName = "Internal_Variance",
                aggregatorType = AggregatorType.Variance,
                ruleFieldName = "",
                chartType = ChartsType.Widget,
                labelId = "pb.metadata.profiling.server.stats.variance",
                options = {@RuleAggregatorOptions(
                        optionName = "ImageName",
                        optionValue = "var"
                )}
        ),
        @RuleAggregator(
                aggregatorName = "Internal_Avg",
                aggregatorType = AggregatorType.Avg,
                ruleFieldName = "",
                chartType = ChartsType.Widget,
                labelId = "pb.metadata.profiling.server.stats.avg",
                options = {@RuleAggregatorOptions(
                        optionName = "ImageName",
                        optionValue = "avg"
                )}
        ),
        @RuleAggregator(
                aggregatorName = "Internal_Completeness",
                aggregatorType = AggregatorType.Completeness,
                ruleFieldName = "",
                chartType = ChartsType.Donut,
                labelId = "pb.metadata.profiling.server.stats.completeness"
        ),
        @RuleAggregator(
                aggregatorName = "Internal_Unique",
                aggregatorType = AggregatorType.Unique,
                ruleFieldName = "",
                chartType = ChartsType.StackedDonut,
                labelId = "pb.metadata.profiling.server.stats.unique"
        ),
        @RuleAggregator(
                aggregatorName = "Internal_Histogram",
                aggregatorType = AggregatorType.Histogram,
                ruleFieldName = "",
                chartType = ChartsType.Histogram,
                labelId = "pb.metadata.profiling.server.stats.histogram"
        ),
        @RuleAggregator(
                aggregatorName = "Internal_DateHistogram",
                aggregatorType = AggregatorType.DateHistogram,
                ruleFieldName = "",
                chartType = ChartsType.Histogram,
                labelId = "pb.metadata.profiling.server.stats.datehistogram"
        ),
        @RuleAggregator(
                aggregatorName = "Internal_Percentile",
                aggregatorType = AggregatorType.Percentile,
                ruleFieldName = "",
                chartType = ChartsType.Percentile,
                labelId = "pb.metadata.profiling.server.stats.percentile"
        ),
        @RuleAggregator(
                aggregatorName = "Internal_FrequencyOutlier",
                aggregatorType = AggregatorType.FrequencyOutlier,
                ruleFieldName = "",
                chartType = ChartsType.Grid,
                labelId = "pb.metadata.profiling.server.stats.outlierfrequency",
                groupName = "pb.metadata.profiling.server.group.outlieranalysis"
        ),
        @RuleAggregator(
                aggregatorName = "Internal_NumericOutlier",
                aggregatorType = AggregatorType.NumericOutlier,
                ruleFieldName = "",
                chartType = ChartsType.Grid,
                labelId = "pb.metadata.profiling.server.stats.outliernumeric",
                groupName = "pb.metadata.profiling.server.group.outlieranalysis"
        ),
        @RuleAggregator(
                aggregatorName = "Internal_DataTypeOutlier",
                aggregatorType = AggregatorType.DataTypeOutlier,
                ruleFieldName = "DetectedDataType",
                chartType = ChartsType.Grid,
                labelId = "pb.metadata.profiling.server.stats.outlierdatatype",
                description = "pb.metadata.profiling.server.stats.description.outlierdatatype",
                groupName = "pb.metadata.profiling.server.group.outlieranalysis",
                lookupKey = InternalRule.DETECTED_DATA_TYPE_LOOKUP_NAME
        ),
        @RuleAggregator(
                aggregatorName = "Internal_DataTypeDetector",
                aggregatorType = AggregatorType.DataTypeDetector,
                ruleFieldName = "DetectedDataType",
                chartType = ChartsType.Widget,
                labelId = "pb.metadata.profiling.server.stats.detecteddatatype",
                description = "pb.metadata.profiling.server.stats.description.detecteddatatype",
                lookupKey = InternalRule.DETECTED_DATA_TYPE_LOOKUP_NAME
        ),
        @RuleAggregator(
                aggregatorName = "Internal_SemanticTypeOutlier",
                aggregatorType = AggregatorType.SemanticTypeOutlier,
                ruleFieldName = "DetectedDataType",
                chartType = ChartsType.Grid,
                labelId = "pb.metadata.profiling.server.stats.outliersemantictype",
                description = "pb.metadata.profiling.server.stats.description.outliersemantic",
                groupName = "pb.metadata.profiling.server.group.outlieranalysis",
                lookupKey = InternalRule.DETECTED_DATA_TYPE_LOOKUP_NAME,
                options = {@RuleAggregatorOptions(
                        optionName = "DerivedAggregator",
                        optionValue = "true"
                )}
        ),
        @RuleAggregator(
                aggregatorName = "Internal_SemanticTypeFrequency",
                aggregatorType = AggregatorType.SemanticTypeFrequencyAggregator,
                ruleFieldName = "DetectedDataType",
                chartType = ChartsType.Frequency,
                labelId = "pb.metadata.profiling.server.stats.semanticrulefrequency",
                groupName = "pb.metadata.profiling.server.stats.groupname.semanticrulegroupname",
                description = "pb.metadata.profiling.server.stats.description.semanticrulefrequencydescription",
                lookupKey = InternalRule.DETECTED_DATA_TYPE_LOOKUP_NAME,
                options = {@RuleAggregatorOptions(
                        optionName = "DerivedAggregator",
                        optionValue = "true"
                )}
        )
            }
)
public class InternalRuleFactory implements ProfilingRuleFactory {
    // Stays null until setConversionManager runs; newInstance passes whatever reference is current
    // at that moment.
    private ConversionManager conversionManager;

    // Replacing the manager affects only rules created by later newInstance calls, since each
    // InternalRule keeps the reference given to its constructor.
    public void setConversionManager(ConversionManager conversionManager) {
        this.conversionManager = conversionManager;
    }

    @Override
    public ProfilingRule newInstance() {
        // Each call builds a fresh InternalRule with its own column list and scanner, so column
        // state from init is never shared between instances; code outside this package cannot call
        // the package-private constructor directly.
        return new InternalRule(conversionManager);
    }
}
