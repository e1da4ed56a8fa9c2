/*
 * Reads character-category counts from one aggregation result in the stats map and exposes them
 * through CharacterCategory. All the work happens in the constructor. It checks the results for
 * four grouped sub-maps (casing, character data types, special characters and spaces) and copies
 * each count present into a long field. Absent groups and categories leave their fields at zero.
 * It also sets two flags for whether the casing or data-type group holds at least two entries, and
 * copies a detected special character string from the options. The getters return these fields,
 * and the chart type is always TextPattern.
 */
package com.pb.spectrum.profiling.common.stats.sdkimpl;

import com.pb.spectrum.productsdk.profiling.ChartsType;
import com.pb.spectrum.productsdk.profiling.stats.CharacterCategory;
import com.pb.spectrum.profiling.common.results.AggregationResults;

import java.util.Map;

public class CharacterCategoryStatistic implements CharacterCategory {
	
	/**
	 * Group and category labels must match the keys in the results map exactly. Any mismatch
	 * silently leaves the count at zero.
	 */
	private static final String CASING = "Casing";
	private static final String LOWER_CASE =  "Lower Case";
	private static final String UPPER_CASE = "Upper Case";
	private static final String MIXED_CASE = "Mixed Case";
	
	private static final String CHARACTER_DATA_TYPES = "Character Data Types";
	private static final String ALPHABETIC = "Alphabetic";
	private static final String NUMERIC = "Numeric";
	private static final String ALPHANUMERIC = "Alphanumeric";
	
	private static final String SPECIAL_CHARACTER = "Special Character";
	private static final String DOES_NOT_CONTAINS_SPECIAL_CHARACTER = "Does not Contains Special Character";
	private static final String CONTAINS_SPECIAL_CHARACTER = "Contains Special Character";
	private static final String CONTAINS_CONTROL_CHARACTER = "Contains Control Character";
	private static final String CONTAINS_DIACRITIC_CHARACTERS = "Contains Diacritic Character";
	
	private static final String CONTAIN_SPACES = "Contain Spaces";
	private static final String SINGLE_SPACE = "Single Space";
	private static final String TRAILING_OR_LEADING_SPACES = "Trailing or leading Spaces";
	private static final String MULTIPLE_SPACES = "Multiple Spaces";
	
	/**
	 * This key is looked up in the options map of the same aggregation result, not in its results.
	 */
	private static final String DETECTED_SPECIAL_CHARACTER = "detectedSpecialCharacter";
	
	//Statistics
    private long lowerCase;
    private long upperCase;
    private long mixedCase;
    /**
     * True when the casing sub-map has two or more entries of any key. For example, {Lower Case=5,
     * Upper Case=3} gives true and {Lower Case=5} gives false. It stays false when the group is
     * absent.
     */
    private boolean multipleCasingBar;
    
    private long alphabetic;
    private long numeric;
    private long alphanumeric;
    private boolean multipleCharacterDataTypeBar;
    
    private long containsSpecialCharacter;
    private long doesNotContainSpecialCharacter;
    private long containsControlCharacter;
    private long containsDiacriticCharacter;
    /**
     * Stays null unless the special-character group exists and the options carry the
     * detected-character key.
     */
    private String detectedSpecialCharacter;
    
    private long singleSpace;
    private long trailingOrLeadingSpaces;
    private long multipleSpaces;
    
    
	public CharacterCategoryStatistic(Map<String, Object> stats){
		// The entry must exist and be an AggregationResults. A missing key gives null, and the
		// first getResults call then throws NullPointerException.
		AggregationResults aggregationResults = (AggregationResults) stats.get("Prof_Character_Analysis_TextPatternRule_CharacterCategory_Frequency");
		
		if(aggregationResults.getResults().containsKey(CASING)){
			@SuppressWarnings("unchecked")
			Map<String, Integer> casing = (Map<String, Integer>) aggregationResults.getResults().get(CASING);
			// Values are read as Integer and widened to long. The null check avoids unboxing a
			// missing category, which would throw NullPointerException.
			if(casing.get(LOWER_CASE) != null){
				this.lowerCase = casing.get(LOWER_CASE);
			}
			if(casing.get(UPPER_CASE) != null){
				this.upperCase = casing.get(UPPER_CASE);
			}
			if(casing.get(MIXED_CASE) != null){
				this.mixedCase = casing.get(MIXED_CASE);
			}
			multipleCasingBar = (casing.size() >= 2);
		}
		if(aggregationResults.getResults().containsKey(CHARACTER_DATA_TYPES)){
			@SuppressWarnings("unchecked")
			Map<String, Integer> characterDataTypes = (Map<String, Integer>) aggregationResults.getResults().get(CHARACTER_DATA_TYPES);
			
			if(characterDataTypes.get(ALPHABETIC) != null){
				this.alphabetic = characterDataTypes.get(ALPHABETIC);
			}
			if(characterDataTypes.get(ALPHANUMERIC) != null){
				this.alphanumeric = characterDataTypes.get(ALPHANUMERIC);
			}
			if(characterDataTypes.get(NUMERIC) != null){
				this.numeric = characterDataTypes.get(NUMERIC);
			}
			// Same rule as the casing flag: it counts every entry in the sub-map, including keys
			// not read above.
			multipleCharacterDataTypeBar = (characterDataTypes.size() >= 2);
		}
		
		if(aggregationResults.getResults().containsKey(SPECIAL_CHARACTER)){
			@SuppressWarnings("unchecked")
			Map<String, Integer> specialCharacter = (Map<String, Integer>) aggregationResults.getResults().get(SPECIAL_CHARACTER);
			
			if(specialCharacter.get(DOES_NOT_CONTAINS_SPECIAL_CHARACTER) != null){
				this.doesNotContainSpecialCharacter = specialCharacter.get(DOES_NOT_CONTAINS_SPECIAL_CHARACTER);
			}
			if(specialCharacter.get(CONTAINS_SPECIAL_CHARACTER) != null){
				this.containsSpecialCharacter = specialCharacter.get(CONTAINS_SPECIAL_CHARACTER);
			}
			if(specialCharacter.get(CONTAINS_CONTROL_CHARACTER) != null){
				this.containsControlCharacter = specialCharacter.get(CONTAINS_CONTROL_CHARACTER);
			}
			if(specialCharacter.get(CONTAINS_DIACRITIC_CHARACTERS) != null){
				this.containsDiacriticCharacter = specialCharacter.get(CONTAINS_DIACRITIC_CHARACTERS);
			}
			// This is only reached inside the special-character block. Without that group, the
			// detected character stays null even if the option is present.
			if(aggregationResults.getOptions().containsKey(DETECTED_SPECIAL_CHARACTER)) {
					this.detectedSpecialCharacter = (String) aggregationResults.getOptions(DETECTED_SPECIAL_CHARACTER);

			}
		}
		
		// No bar flag is computed for the spaces group, only its three counts.
		if(aggregationResults.getResults().containsKey(CONTAIN_SPACES)){
			@SuppressWarnings("unchecked")
			Map<String, Integer> containSpaces = (Map<String, Integer>) aggregationResults.getResults().get(CONTAIN_SPACES);
			
			if(containSpaces.get(SINGLE_SPACE) != null){
				this.singleSpace = containSpaces.get(SINGLE_SPACE);
			}
			if(containSpaces.get(TRAILING_OR_LEADING_SPACES) != null){
				this.trailingOrLeadingSpaces = containSpaces.get(TRAILING_OR_LEADING_SPACES);
			}
			if(containSpaces.get(MULTIPLE_SPACES) != null){
				this.multipleSpaces = containSpaces.get(MULTIPLE_SPACES);
			}
		}
	}	
	
	@Override
	public long getLowerCase() {
		return lowerCase;
	}

	@Override
	public long getUpperCase() {
		return upperCase;
	}
	
	public long getMixedCase() {
		return mixedCase;
	}

	@Override
	public boolean isMultipleCasingBar() {
		return multipleCasingBar;
	}

	@Override
	public long getAlphabetic() {
		return alphabetic;
	}

	@Override
	public long getNumeric() {
		return numeric;
	}
	
	@Override
	public long getAlphanumeric() {
		return alphanumeric;
	}

	@Override
	public boolean isMultipleCharacterDataTypeBar() {
		return multipleCharacterDataTypeBar;
	}

	@Override
	public long getContainsSpecialCharacter() {
		return containsSpecialCharacter;
	}

	@Override
	public long getContainsControlCharacter() {
		return containsControlCharacter;
	}

	@Override
	public long getContainsDiacriticCharacter() {
		return containsDiacriticCharacter;
	}
	
	public long getDoesNotContainSpecialCharacter() {
		return doesNotContainSpecialCharacter;
	}
	
	@Override
	public String getDetectedSpecialCharacter() {
		return detectedSpecialCharacter;
	}

	@Override
	public long getTrailingOrLeadingSpaces() {
		return trailingOrLeadingSpaces;
	}
	
	@Override
	public long getMultipleSpaces() {
		return multipleSpaces;
	}
	
	public long getSingleSpace() {
		return singleSpace;
	}
	
	@Override
	public String getChartType() {
		// The chart type is fixed and does not depend on the data.
		return ChartsType.TextPattern.toString();
	}
}
