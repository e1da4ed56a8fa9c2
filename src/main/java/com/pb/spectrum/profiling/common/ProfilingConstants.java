/*
 * Holds shared string constants: labels for suggestion and rule kinds, resource keys for stats
 * group names, email template file names, keys for malformed-record fields, and option keys for
 * cleansing preferences such as casing, spacing, special, control and diacritic characters. Only
 * PROFILING_MALFORMED_RECORDS_PREFIX and PROF_MALFORMED_RECORDS_MAP are built from other constants
 * here, so renaming PROFILING or one of the malformed-record keys also changes them.
 */
package com.pb.spectrum.profiling.common;

import java.util.HashMap;
import java.util.Map;

public class ProfilingConstants {
    /**
     * Label for a rule kind; the suggestion labels that follow are separate literals, so matching
     * on one never matches another.
     */
    public static final String INTERNAL_RULE = "Internal Rule";
    public static final String INTERNAL_SUGGESTION = "Internal Suggestion";
    public static final String CREATE_SEMANTIC_TYPE_SUGGESTION = "Create SemanticType Suggestion";
    public static final String DATE_SUGGESTION = "Date Suggestion";
    public static final String CHARACTER_CATEGORY_SUGGESTION = "Character Category Suggestion";
    public static final String CUSTOM_REGEX_SUGGESTION = "Custom Regex Suggestion";
    public static final String MOVE_SEMANTIC_TYPE_SUGGESTION = "Move SemanticType Suggestion";

    /**
     * Option key whose value names a conversion manager for internal rules.
     */
    public static final String INTERNAL_RULE_CONVERSION_MANAGER_OPTION ="ConversionManager";

    /**
     * Short prefix shared by index names and the malformed-records prefix; changing it renames
     * both.
     */
    public static final String PROFILING = "prof";
    /**
     * Resolves to "prof_malformedrecords" and follows any change to PROFILING.
     */
    public static final String PROFILING_MALFORMED_RECORDS_PREFIX = PROFILING + "_malformedrecords";

    public static final String TABLE_LEVEL_STATS_FIELD = "TableLevelStatsField";

    /**
     * Group-name keys are full literals and are not built from the prefixes in
     * ProfilingUserInterfaceIds, so a change to those prefixes does not reach these keys.
     */
    public static final String MODEL_DEFAULT_STATS_TAB = "pb.metadata.profiling.server.stats.groupname.modeldefaultgroupname";

    public static final String TABLE_DEFAULT_STATS_TAB =
        "pb.metadata.profiling.server.stats.groupname.tabledefaultgroupname";

    public static final String COLUMN_DEFAULT_STATS_TAB =
        "pb.metadata.profiling.server.stats.groupname.columndefaultgroupname";

    public static final String TABLE_MALFORMED_STATS_TAB =
        "pb.metadata.profiling.server.stats.groupname.tablemalformedgroupname";

    public static final String TABLE_DUPLICATES_RECORDS_STATS_TAB =
        "pb.metadata.profiling.server.stats.groupname.tableduplicaterecordsgroupname";

    /**
     * Ends with a slash, so appending a template name gives a path such as
     * "emailtemplates/ProfileRunSuccessNotification.txt".
     */
    public static final String EMAIL_TEMPLATES_DIR = "emailtemplates/";

    public static final String PROFILE_RUN_SUCCESS_NOTIFY_TEMPLATE = "ProfileRunSuccessNotification.txt";
    public static final String PROFILE_RUN_FAIL_NOTIFY_TEMPLATE = "ProfileRunFailNotification.txt";
    public static final String TABLE_LEVEL_NULL_FIELD = "TableLevelNullField";

    public static final String AVG_CHART_DEFAULT_IMAGE_NAME = "avg";
    public static final String STDDEV_CHART_DEFAULT_IMAGE_NAME = "stdDev";
    public static final String VAR_CHART_DEFAULT_IMAGE_NAME = "var";

    /**
     * Field names for a malformed record entry; the same three keys are the keys of
     * PROF_MALFORMED_RECORDS_MAP below.
     */
    public static final String MALFORMED_RECORD_NUMBER_KEY = "Record Number";
    public static final String MALFORMED_RECORD_KEY = "Record";
    public static final String MALFORMED_RECORD_REASON_KEY = "Reason";
    /**
     * Type name given to every malformed-record field in the map below.
     */
    public static final String STRING= "String";

    public static final String MALFORMED_RECORD_GROUP_KEY = "Group";

    public static final String DETECTED_DATA_TYPE = "DetectedDataType";
    /**
     * Leading underscore sets this row-id key apart from the key strings above.
     */
    public static final String PROFILE_ROW_ID_KEY = "_profile_row_id";

    public static final String UN_MATCHED = "UnMatched";

    public static final String SUCCESS = "Success";
    public static final String FAILED = "Failed";

    /**
     * Double-brace initialization: an anonymous HashMap subclass fills itself in its instance
     * initializer. Because it is a HashMap, iteration order need not match the order of the put
     * calls.
     */
    public static final Map<String, String> PROF_MALFORMED_RECORDS_MAP = new HashMap<String, String>(){
        {
            // The record number is typed as "String" like the other two fields, not as a number.
            put(MALFORMED_RECORD_NUMBER_KEY, STRING);
            put(MALFORMED_RECORD_KEY, STRING);
            put(MALFORMED_RECORD_REASON_KEY, STRING);
        }
    };

    /**
     * Completeness option key; its preference and default value for empty or null input use the
     * two keys below.
     */
    public static final String COMPLETENESS = "completeness";
    public static final String COMPLETENESS_PREFERENCE = "completenessPreference";
    public static final String DEFAULT_VALUE_FOR_EMPTY_NULL = "defaultValueEmptyNull";

    public static final String UNIQUENESS = "uniqueness";
    
    /**
     * Custom regex option key, paired with its preference key and a default value key.
     */
    public static final String CUSTOM_REGEX = "customRegex";
    public static final String CUSTOM_REGEX_PREFERENCE = "customRegexPreference";
    public static final String DEFAULT_VALUE = "defaultValue";

    /**
     * Casing preference; the lower, upper, camel and capitalize keys below name its choices.
     */
    public static final String CASING_PREFERENCE = "casingPreference";
    public static final String SPACE_PREFERENCE = "spacesPreference";
    public static final String CASING = "casing";
    public static final String KEY_LOWER = "lower";
    public static final String KEY_UPPER = "upper";
    public static final String KEY_CAMEL = "camel";
    public static final String KEY_CAPITALIZE = "capitalize";
	public static final String SPACE = "space";
    /**
     * Space handling choices: trim, minimize or remove spaces.
     */
    public static final String KEY_TRIM_SPACE = "trimSpaces";
    public static final String KEY_MINIMIZE_SPACES = "minimizeSpace";
    public static final String KEY_REMOVE_SPACES = "removeSpaces";
	public static final String SPECIAL_CHARACTER = "specialCharacter";
    public static final String KEY_REMOVE_SPECIAL_CHARACTER = "removeSpecialCharacter";
	/**
	 * Control and diacritic character options each have a preference key and an action key.
	 */
	public static final String CONTROL_CHARACTERS = "controlCharacters";
    public static final String CONTROL_CHARACTER_PREFERENCE = "controlCharacterPreference";
    public static final String REMOVE_CONTROL_CHARACTER = "removeControlCharacter";
	public static final String DIACRITIC_CHARACTERS = "diacriticCharacters";
    public static final String DIACRITIC_CHARACTER_PREFERENCE = "diacriticCharactersPreference";
    public static final String TRANSFORM_DIACRITIC_CHARACTER = "transformDiacriticCharacters";
    /**
     * Character data type option; the trim and blank-or-default keys below name its choices for
     * alpha, numeric and alphanumeric values.
     */
    public static final String CHARACTER_DATA_TYPE = "characterDataType";
    public static final String KEY_TRIM_NUMERIC = "trimNumeric";
    public static final String KEY_TRIM_ALPHA = "trimAlpha";
    public static final String KEY_ALPHA_NUMERIC_BLANK = "alphaNumericBlank";
    public static final String KEY_ALPHA_NUMERIC_DEFAULT = "alphaNumericDefault";
    public static final String KEY_ALPHA_BLANK = "alphaBlank";
    public static final String KEY_ALPHA_DEFAULT = "alphaDefault";
    public static final String KEY_NUMERIC_BLANK = "numericBlank";
    public static final String KEY_NUMERIC_DEFAULT = "numericDefault";
    public static final String VALUE = "value";
    /**
     * Date standardization option, with its format key on the next line.
     */
    public static final String DATE_STANDARDIZE = "dateStandardize";
    public static final String DATE_FORMAT = "dateFormat";
    
    // Semantic Type Options
    public static final String MOVE_SEMANTIC_OUTLIER = "moveSemanticOutlier";
    /**
     * Options for moving semantic-type outliers; outliers are matched through the regex key below.
     */
    public static final String MOVE_SEMANTIC_TYPE_OPTIONS = "moveSemanticTypeOptions";
    public static final String OUTLIER_IDENTIFIER_REGEX = "outlierIdentifierRegex";
    
    //No Data Stats id
    public static final String NO_DATA_STATS_ID = "No_Data_Stats_Id";

    // Cancel template
    public static final String CANCEL_MESSAGE_TEMPLATE = "Profile run cancelled by ";
}
