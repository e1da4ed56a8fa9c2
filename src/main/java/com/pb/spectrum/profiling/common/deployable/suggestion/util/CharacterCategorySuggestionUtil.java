/*
 * Loads two JSON resources once, when the class is initialized: a map of suggestion templates and
 * a map of recommendation templates. The populate methods read a column's character-category
 * statistics and decide whether to return a suggestion, returning null when the counts give no
 * reason for one. A returned suggestion is a clone of its template, tagged with stat info and with
 * its options narrowed or preselected. The get...Recommendation methods take a chosen option key,
 * clone the matching recommendation template, and fill its description with the raw column name
 * and its script with the escaped column name from SuggestionUtil.getFormattedValue. The only
 * shared state is the two static maps, which the methods read but never replace, so the methods
 * can be called in any order.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pb.spectrum.productsdk.profiling.stats.CharacterCategory;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.OptionDetail;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Recommendation;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.Suggestion;
import com.pb.spectrum.productsdk.profiling.suggestion.metadata.SuggestionStatInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CharacterCategorySuggestionUtil {

    /**
     * Top-level suggestion templates keyed by category; this class reads the keys "casing",
     * "space", "specialCharacter", "characterDataType", "controlCharacters" and
     * "diacriticCharacters". Each value is cloned before any edit.
     */
    private static Map<String, Suggestion> suggestion;
    /**
     * Two-level lookup: category first, then option key; for example "casing" then "lower". A key
     * that is absent yields null, and the clone call on it then throws NullPointerException.
     */
    private static Map<String, Map<String, Recommendation>> recommendation;

    static
    {
        // Both resources are resolved through the class loader, so the paths are relative to the
        // classpath root.
        InputStream suggestionInputStream = CharacterCategorySuggestionUtil.class.getClassLoader().getResourceAsStream("suggestion/charactercategory-suggestion.json");
        InputStream recommendationInputStream = CharacterCategorySuggestionUtil.class.getClassLoader().getResourceAsStream("recommendation/charactercategory-recommendation.json");
        try
        {
            suggestion = new ObjectMapper().readValue(suggestionInputStream, new TypeReference<Map<String, Suggestion>>(){});
            recommendation = new ObjectMapper().readValue(recommendationInputStream, new TypeReference<Map<String, Map<String, Recommendation>>>(){});
        }
        catch (IOException e)
        {
            // Only the message is kept. Because this runs in a static initializer, the exception
            // makes class initialization fail, and every later use of the class then fails with
            // NoClassDefFoundError.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Returns null unless the statistics flag mixed casing. Ties go to lower case: with upper 10
     * and lower 10, upperCase > lowerCase is false, so "lower" is preselected.
     */
    public static Suggestion populateCasingSuggestion(String statID, CharacterCategory characterCategoryStatistics)
    {
        Suggestion casingSuggestion = null;

        long lowerCase = characterCategoryStatistics.getLowerCase();
        long upperCase = characterCategoryStatistics.getUpperCase();

        if(characterCategoryStatistics.isMultipleCasingBar())
        {
            // Upper Case is default
            if(upperCase > lowerCase)
            {
                // Passing true preselects the "upper" option and fills the description with "Upper
                // Case".
                casingSuggestion = getCasingSuggestion(statID, characterCategoryStatistics.getChartType(), true);
            }
            else
            {
                casingSuggestion = getCasingSuggestion(statID, characterCategoryStatistics.getChartType(), false);
            }
        }

        return casingSuggestion;
    }

    /**
     * Multiple spaces take precedence over leading or trailing spaces. With multipleSpaces 2 and
     * trailingOrLeadingSpaces 5, only minimizeSpace is preselected; when both counts are 0, the
     * method returns null.
     */
    public static Suggestion populateSpaceSuggestion(String statID, CharacterCategory characterCategoryStatistics)
    {
        Suggestion spaceSuggestion = null;

        long multipleSpaces = characterCategoryStatistics.getMultipleSpaces();
        long trailingOrLeadingSpaces = characterCategoryStatistics.getTrailingOrLeadingSpaces();

        if(multipleSpaces > 0)
        {
            // Minimize multiple space is default
            spaceSuggestion = getSpaceSuggestion(statID, characterCategoryStatistics.getChartType(), true);

        }
        else if(trailingOrLeadingSpaces > 0)
        {
            // Trim leading/trailing spaces is default
            spaceSuggestion = getSpaceSuggestion(statID, characterCategoryStatistics.getChartType(), false);
        }

        return spaceSuggestion;
    }

    /**
     * Returns null unless at least one value contains a special character. Otherwise every option
     * detail of the clone carries the detected special characters as its value, for use by a later
     * recommendation.
     */
    public static Suggestion populateSpecialCharacterSuggestion(String statID, CharacterCategory characterCategoryStatistics)
    {
        Suggestion specialCharacterSuggestion = null;

        long specialCharacter = characterCategoryStatistics.getContainsSpecialCharacter();

        if(specialCharacter > 0)
        {
            specialCharacterSuggestion = suggestion.get("specialCharacter");

            // Clone specialCharacterSuggestion object, so later original object does not get effected
            specialCharacterSuggestion = (Suggestion) specialCharacterSuggestion.clone();

            SuggestionStatInfo suggestionStatInfo = new SuggestionStatInfo();

            suggestionStatInfo.setStatId(statID);
            suggestionStatInfo.setChartType(characterCategoryStatistics.getChartType());
            // Same attribute label as the one getCharacterSuggestion sets for control and
            // diacritic characters.
            suggestionStatInfo.setAttributeUsed("Special Character");

            specialCharacterSuggestion.setSuggestionStatInfo(Collections.singletonList(suggestionStatInfo));

            List<OptionDetail> optionDetails = specialCharacterSuggestion.getOption().getOptionDetails();
            for(OptionDetail optionDetail:optionDetails)
            {
                // Every option receives the same detected-character string, whatever its key.
                optionDetail.setValue(characterCategoryStatistics.getDetectedSpecialCharacter());
            }

        }
        return specialCharacterSuggestion;
    }

    /**
     * Builds a suggestion only when the multiple-type flag is set and exactly two of the three
     * counts are positive while the third is zero. If all three counts are positive, or only one
     * is, the method returns null.
     */
    public static Suggestion populateCharacterDataTypeSuggestion(String statID, CharacterCategory characterCategoryStatistics)
    {
        Suggestion characterDataTypeSuggestion = null;

        if(characterCategoryStatistics.isMultipleCharacterDataTypeBar())
        {
            long alphabetic = characterCategoryStatistics.getAlphabetic();
            long alphanumeric = characterCategoryStatistics.getAlphanumeric();
            long numeric = characterCategoryStatistics.getNumeric();

            if((alphabetic > 0) && (alphanumeric > 0) && (numeric==0))
            {
                characterDataTypeSuggestion = getSuggestion(statID, characterCategoryStatistics.getChartType());

                // The array order becomes the order of the returned options. Each key must exist
                // in the template, or setApplicableOptionDetails throws IndexOutOfBoundsException.
                String[] applicableKeys = {"trimNumeric", "alphaBlank", "alphaNumericBlank", "alphaDefault", "alphaNumericDefault"};

                characterDataTypeSuggestion.getOption().setOptionDetails(setApplicableOptionDetails(applicableKeys,
                        characterDataTypeSuggestion.getOption().getOptionDetails(), "trimNumeric"));
            }
            else if((alphabetic > 0) && (numeric > 0) && (alphanumeric==0))
            {
                characterDataTypeSuggestion = getSuggestion(statID, characterCategoryStatistics.getChartType());

                String[] applicableKeys = {"alphaBlank", "numericBlank", "alphaDefault", "numericDefault"};

                // Preselects blanking of the minority type. With alphabetic 7 and numeric 3,
                // numericBlank is chosen. When the counts are equal, alphaBlank is chosen.
                String defaultSelected = (alphabetic > numeric) ? "numericBlank" : "alphaBlank";

                characterDataTypeSuggestion.getOption().setOptionDetails(setApplicableOptionDetails(applicableKeys,
                        characterDataTypeSuggestion.getOption().getOptionDetails(), defaultSelected));
            }
            else if((alphanumeric > 0) && (numeric > 0) && (alphabetic==0))
            {
                characterDataTypeSuggestion = getSuggestion(statID, characterCategoryStatistics.getChartType());

                String[] applicableKeys = {"trimAlpha", "numericBlank", "numericDefault", "alphaNumericBlank", "alphaNumericDefault"};

                characterDataTypeSuggestion.getOption().setOptionDetails(setApplicableOptionDetails(applicableKeys,
                        characterDataTypeSuggestion.getOption().getOptionDetails(), "trimAlpha"));
            }
        }

        return characterDataTypeSuggestion;
    }

    /**
     * Delegates with the control-character count and the "controlCharacters" template key.
     */
    public static Suggestion populateControlCharacterSuggestion(String statID, CharacterCategory characterCategoryStatistics)
    {
        return getCharacterSuggestion(statID, characterCategoryStatistics, characterCategoryStatistics.getContainsControlCharacter(),"controlCharacters");
    }

    /**
     * Delegates with the diacritic count and the "diacriticCharacters" template key.
     */
    public static Suggestion populateDiacriticCharacterSuggestion(String statID, CharacterCategory characterCategoryStatistics)
    {
        return getCharacterSuggestion(statID, characterCategoryStatistics, characterCategoryStatistics.getContainsDiacriticCharacter(),"diacriticCharacters");
    }


    /**
     * Shared builder for the count-gated suggestions. It returns null when containsCharacter is 0
     * or negative, and it leaves the template's options as they are.
     */
    private static Suggestion getCharacterSuggestion(String statID, CharacterCategory characterCategoryStatistics, long containsCharacter, String characterType )
    {
        Suggestion characterSuggestion = null;

        if(containsCharacter > 0)
        {
            characterSuggestion = (Suggestion) suggestion.get(characterType).clone();

            SuggestionStatInfo suggestionStatInfo = new SuggestionStatInfo();

            suggestionStatInfo.setStatId(statID);
            suggestionStatInfo.setChartType(characterCategoryStatistics.getChartType());
            suggestionStatInfo.setAttributeUsed("Special Character");

            characterSuggestion.setSuggestionStatInfo(Collections.singletonList(suggestionStatInfo));
        }

        return characterSuggestion;
    }

    /**
     * Clones the "characterDataType" template and attaches stat info, but leaves its options
     * untouched. The caller then narrows them to the keys that fit the detected mix of types.
     */
    private static Suggestion getSuggestion(String statID, String chartType)
    {
        Suggestion characterDataTypeSuggestion = suggestion.get("characterDataType");

        // Clone characterDataTypeSuggestion object, so later original object does not get affected
        characterDataTypeSuggestion = (Suggestion) characterDataTypeSuggestion.clone();

        SuggestionStatInfo suggestionStatInfo = new SuggestionStatInfo();

        suggestionStatInfo.setStatId(statID);
        suggestionStatInfo.setChartType(chartType);
        suggestionStatInfo.setAttributeUsed("Character Data Types");

        characterDataTypeSuggestion.setSuggestionStatInfo(Collections.singletonList(suggestionStatInfo));

        return characterDataTypeSuggestion;
    }

    /**
     * Builds a new list with one option per key, in the order of applicableKeys. Options whose
     * keys are not listed are dropped. Only the default key is set to selected; the others keep
     * whatever selected value they already had.
     */
    private static List<OptionDetail> setApplicableOptionDetails(String[] applicableKeys, List<OptionDetail> optionDetails, String defaultSelected)
    {
        List<OptionDetail> applicableOptions = new ArrayList<>();

        for(String applicableKey : applicableKeys)
        {
            // Takes the first option whose key matches. If none matches, get(0) on the empty list
            // throws IndexOutOfBoundsException.
            OptionDetail optionDetail = optionDetails.stream().filter(oDetail -> oDetail.getKey().equals(applicableKey)).collect(Collectors.toList()).get(0);

            if(applicableKey.equals(defaultSelected))
            {
                optionDetail.setSelected(true);
            }

            applicableOptions.add(optionDetail);
        }

        return applicableOptions;
    }

    /**
     * defaultSelectedCase true means upper case. The label is used both in the description and,
     * through setDefaultSelectedOption, in choosing between the "upper" and "lower" options.
     */
    private static Suggestion getCasingSuggestion(String statID, String chartType, boolean defaultSelectedCase)
    {
        String casing = (defaultSelectedCase) ? "Upper Case" : "Lower Case";

        Suggestion casingSuggestion = suggestion.get("casing");

        // Clone casingSuggestion object, so later original object does not get affected
        casingSuggestion = (Suggestion) casingSuggestion.clone();

        // The template is formatted with the casing label passed twice. A template with more than
        // two placeholders would throw MissingFormatArgumentException.
        casingSuggestion.setDescription(String.format(casingSuggestion.getDescription(), casing, casing));

        SuggestionStatInfo suggestionStatInfo = new SuggestionStatInfo();

        suggestionStatInfo.setStatId(statID);
        suggestionStatInfo.setChartType(chartType);
        suggestionStatInfo.setAttributeUsed("Casing");

        casingSuggestion.setSuggestionStatInfo(Collections.singletonList(suggestionStatInfo));

        // With true, "upper" is selected and "lower" is deselected; with false, the reverse.
        return setDefaultSelectedOption(casingSuggestion, defaultSelectedCase,"upper","lower");
    }

    private static Suggestion getSpaceSuggestion (String statID, String chartType, boolean defaultSelectedCase)
    {
        Suggestion spaceSuggestion = suggestion.get("space");

        // Clone spaceSuggestion object, so later original object does not get affected
        spaceSuggestion = (Suggestion) spaceSuggestion.clone();

        SuggestionStatInfo suggestionStatInfo = new SuggestionStatInfo();

        suggestionStatInfo.setStatId(statID);
        suggestionStatInfo.setChartType(chartType);
        suggestionStatInfo.setAttributeUsed("Contain Spaces");

        spaceSuggestion.setSuggestionStatInfo(Collections.singletonList(suggestionStatInfo));

        // With true, "minimizeSpace" is selected and "trimSpaces" is deselected; with false, the
        // reverse.
        return setDefaultSelectedOption(spaceSuggestion, defaultSelectedCase,"minimizeSpace","trimSpaces");
    }

    /**
     * Edits the given suggestion in place and returns the same instance. The two keys always get
     * opposite selected values, and options with any other key are left unchanged.
     */
    private static Suggestion setDefaultSelectedOption(Suggestion suggestion, boolean defaultSelectedCase, String keyForTrue, String keyForFalse)
    {
        List<OptionDetail> optionDetails = suggestion.getOption().getOptionDetails();

        for(OptionDetail optionDetail : optionDetails)
        {
            if(optionDetail.getKey().equals(keyForTrue))
            {
                optionDetail.setSelected(defaultSelectedCase);
            }

            if(optionDetail.getKey().equals(keyForFalse))
            {
                optionDetail.setSelected(!defaultSelectedCase);
            }
        }

        return suggestion;
    }

    /**
     * Supports only the preferences lower, upper, camel and capitalize; any other value returns
     * null, and a null preference makes the switch throw NullPointerException. The description
     * gets the raw column name, while the script gets the escaped name three times.
     */
    public static Recommendation getCasingRecommendation(String columnName, String casingPreference)
    {
        Recommendation casingRecommendation = null;
        // Escapes quote, dollar sign and backslash for the Groovy script. For example, O'Brien
        // becomes O\'Brien.
        String scriptColumnName = SuggestionUtil.getFormattedValue(columnName);

        switch (casingPreference)
        {
            case "lower":
                casingRecommendation = recommendation.get("casing").get("lower");
                casingRecommendation = (Recommendation) casingRecommendation.clone();
                casingRecommendation.setDescription(String.format(casingRecommendation.getDescription(), columnName));
                casingRecommendation.setScript(String.format(casingRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName));
                break;
            case "upper":
                casingRecommendation = recommendation.get("casing").get("upper");
                casingRecommendation = (Recommendation) casingRecommendation.clone();
                casingRecommendation.setDescription(String.format(casingRecommendation.getDescription(), columnName));
                casingRecommendation.setScript(String.format(casingRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName));
                break;
            case "camel":
                casingRecommendation = recommendation.get("casing").get("camel");
                casingRecommendation = (Recommendation) casingRecommendation.clone();
                casingRecommendation.setDescription(String.format(casingRecommendation.getDescription(), columnName));
                casingRecommendation.setScript(String.format(casingRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName));
                break;
            case "capitalize":
                casingRecommendation = recommendation.get("casing").get("capitalize");
                casingRecommendation = (Recommendation) casingRecommendation.clone();
                casingRecommendation.setDescription(String.format(casingRecommendation.getDescription(), columnName));
                casingRecommendation.setScript(String.format(casingRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName));
                break;
        }

        return casingRecommendation;
    }

    /**
     * Supports minimizeSpace, trimSpaces and removeSpaces; any other value returns null. The
     * minimizeSpace script takes five copies of the escaped column name, and the other two take
     * three.
     */
    public static Recommendation getSpaceRecommendation(String columnName, String spacePreference)
    {
        Recommendation spaceRecommendation = null;
        String scriptColumnName = SuggestionUtil.getFormattedValue(columnName);

        switch (spacePreference)
        {
            case "minimizeSpace":
                spaceRecommendation = recommendation.get("space").get("minimizeSpace");
                spaceRecommendation = (Recommendation) spaceRecommendation.clone();
                spaceRecommendation.setDescription(String.format(spaceRecommendation.getDescription(), columnName));
                spaceRecommendation.setScript(String.format(spaceRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName));
                break;
            case "trimSpaces":
                spaceRecommendation = recommendation.get("space").get("trimSpaces");
                spaceRecommendation = (Recommendation) spaceRecommendation.clone();
                spaceRecommendation.setDescription(String.format(spaceRecommendation.getDescription(), columnName));
                spaceRecommendation.setScript(String.format(spaceRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName));
                break;
            case "removeSpaces":
                spaceRecommendation = recommendation.get("space").get("removeSpaces");
                spaceRecommendation = (Recommendation) spaceRecommendation.clone();
                spaceRecommendation.setDescription(String.format(spaceRecommendation.getDescription(), columnName));
                spaceRecommendation.setScript(String.format(spaceRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName));
                break;
        }

        return spaceRecommendation;
    }

    /**
     * Uses the single "removeSpecialCharacter" template whatever characters were found. The fourth
     * script argument is the character set after regex and Groovy escaping.
     */
    public static Recommendation getSpecialCharacterRecommendation(String columnName, String specialCharacter)
    {
        Recommendation specialCharacterRecommendation = recommendation.get("specialCharacter").get("removeSpecialCharacter");

        // Clone specialCharacterRecommendation object, so later original object does not get effected
        specialCharacterRecommendation = (Recommendation) specialCharacterRecommendation.clone();

        specialCharacterRecommendation.setDescription(String.format(specialCharacterRecommendation.getDescription(), columnName));
        String scriptColumnName = SuggestionUtil.getFormattedValue(columnName);
        // The format arguments fill three column-name placeholders and then the escaped character
        // set, in that order.
        specialCharacterRecommendation.setScript(String.format(specialCharacterRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName, populateFormattedSpecialCharacter(specialCharacter).toString()));

        return specialCharacterRecommendation;
    }
    
    /**
     * Moves hyphens to the end, backslash-escapes \, [, ], ^ and & for the regex character class,
     * and then $, \ and " for the Groovy string. Any number of hyphens collapses into one trailing
     * hyphen, e.g. a-b- becomes ab-. The input $" becomes \$\", and ^ becomes \\^.
     */
    private static StringBuilder populateFormattedSpecialCharacter (String specialCharacter) {
    	StringBuilder specialCharacterWithEscapeValue = new StringBuilder();
    	
		// A hyphen at the end of a regex character class is literal, so every hyphen is removed
		// and a single one is appended.
		if(specialCharacter.contains("-")) {
			specialCharacter = specialCharacter.replaceAll("-", "") + "-";
		}
		
		// Characters that must be escaped inside a double-quoted Groovy string.
		List<Character> reserveCharacters = new ArrayList<>(Arrays.asList('$', '\\', '\"'));
		
		// Characters with special meaning inside a regex character class. They get two
		// backslashes, which become one backslash once the Groovy string is read.
		List<Character> regexCharacters = Arrays.asList('\\', '[', ']', '^', '&');
		
		// The regex escape is appended before the Groovy escape, so a backslash matches both
		// lists. One backslash becomes four: two from the regex branch, one from the Groovy
		// branch, then the character itself.
		for(char specialChar: specialCharacter.toCharArray()) {
			if(regexCharacters.contains(specialChar)) {
				specialCharacterWithEscapeValue.append("\\\\");
			}
			if(reserveCharacters.contains(specialChar)) {
				specialCharacterWithEscapeValue.append("\\");
			}
			specialCharacterWithEscapeValue.append(specialChar);
		}
		
		return specialCharacterWithEscapeValue;
    }

    /**
     * The options map must hold a String under "characterDataType"; if that entry is missing, the
     * switch throws NullPointerException, and an unknown key returns null. Only the three *Default
     * cases use "value", as their fifth script argument.
     */
    public static Recommendation getCharacterDataTypeRecommendation(String columnName, Map<String,Object> options)
    {
        Recommendation characterDataTypeRecommendation = null;
        String scriptColumnName = SuggestionUtil.getFormattedValue(columnName);

        String characterDataType = (String) options.get("characterDataType");

        // An absent value becomes an empty string, so the *Default scripts are still formatted
        // with five arguments.
        String value = ( options.get("value") != null) ? SuggestionUtil.getFormattedValue((String) options.get("value")) : "";

        switch (characterDataType)
        {
            case "trimNumeric":
                characterDataTypeRecommendation = recommendation.get("characterDataType").get("trimNumeric");
                characterDataTypeRecommendation = (Recommendation) characterDataTypeRecommendation.clone();
                characterDataTypeRecommendation.setDescription(String.format(characterDataTypeRecommendation.getDescription(), columnName));
                // The trim cases fill five placeholders with the column name alone.
                characterDataTypeRecommendation.setScript(String.format(characterDataTypeRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName));
                break;
            case "trimAlpha":
                characterDataTypeRecommendation = recommendation.get("characterDataType").get("trimAlpha");
                characterDataTypeRecommendation = (Recommendation) characterDataTypeRecommendation.clone();
                characterDataTypeRecommendation.setDescription(String.format(characterDataTypeRecommendation.getDescription(), columnName));
                characterDataTypeRecommendation.setScript(String.format(characterDataTypeRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName));
                break;
            case "alphaNumericBlank":
                characterDataTypeRecommendation = recommendation.get("characterDataType").get("alphaNumericBlank");
                characterDataTypeRecommendation = (Recommendation) characterDataTypeRecommendation.clone();
                characterDataTypeRecommendation.setDescription(String.format(characterDataTypeRecommendation.getDescription(), columnName));
                // The blank cases take four copies of the column name and no value.
                characterDataTypeRecommendation.setScript(String.format(characterDataTypeRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName));
                break;
            case "alphaNumericDefault":
                characterDataTypeRecommendation = recommendation.get("characterDataType").get("alphaNumericDefault");
                characterDataTypeRecommendation = (Recommendation) characterDataTypeRecommendation.clone();
                characterDataTypeRecommendation.setDescription(String.format(characterDataTypeRecommendation.getDescription(), columnName));
                // The escaped replacement value goes into the last placeholder.
                characterDataTypeRecommendation.setScript(String.format(characterDataTypeRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName, value));
                break;
            case "alphaBlank":
                characterDataTypeRecommendation = recommendation.get("characterDataType").get("alphaBlank");
                characterDataTypeRecommendation = (Recommendation) characterDataTypeRecommendation.clone();
                characterDataTypeRecommendation.setDescription(String.format(characterDataTypeRecommendation.getDescription(), columnName));
                characterDataTypeRecommendation.setScript(String.format(characterDataTypeRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName));
                break;
            case "alphaDefault":
                characterDataTypeRecommendation = recommendation.get("characterDataType").get("alphaDefault");
                characterDataTypeRecommendation = (Recommendation) characterDataTypeRecommendation.clone();
                characterDataTypeRecommendation.setDescription(String.format(characterDataTypeRecommendation.getDescription(), columnName));
                characterDataTypeRecommendation.setScript(String.format(characterDataTypeRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName, value));
                break;
            case "numericBlank":
                characterDataTypeRecommendation = recommendation.get("characterDataType").get("numericBlank");
                characterDataTypeRecommendation = (Recommendation) characterDataTypeRecommendation.clone();
                characterDataTypeRecommendation.setDescription(String.format(characterDataTypeRecommendation.getDescription(), columnName));
                characterDataTypeRecommendation.setScript(String.format(characterDataTypeRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName));
                break;
            case "numericDefault":
                characterDataTypeRecommendation = recommendation.get("characterDataType").get("numericDefault");
                characterDataTypeRecommendation = (Recommendation) characterDataTypeRecommendation.clone();
                characterDataTypeRecommendation.setDescription(String.format(characterDataTypeRecommendation.getDescription(), columnName));
                characterDataTypeRecommendation.setScript(String.format(characterDataTypeRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName, value));
                break;
        }

        return characterDataTypeRecommendation;
    }

    /**
     * Always uses the "removeControlCharacter" template, with the escaped column name in four
     * script placeholders.
     */
    public static Recommendation getControlCharacterRecommendation(String columnName)
    {
        Recommendation controlCharacterRecommendation = (Recommendation) recommendation.get("controlCharacters").get("removeControlCharacter").clone();
        controlCharacterRecommendation.setDescription(String.format(controlCharacterRecommendation.getDescription(), columnName));
        String scriptColumnName = SuggestionUtil.getFormattedValue(columnName);
        controlCharacterRecommendation.setScript(String.format(controlCharacterRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName));

        return controlCharacterRecommendation;
    }

    /**
     * Always uses the "transformDiacriticCharacters" template, with the escaped column name in
     * four script placeholders.
     */
    public static Recommendation getDiacriticCharacterRecommendation(String columnName)
    {
        Recommendation diacriticCharacterRecommendation = (Recommendation) recommendation.get("diacriticCharacters").get("transformDiacriticCharacters").clone();
        diacriticCharacterRecommendation.setDescription(String.format(diacriticCharacterRecommendation.getDescription(), columnName));
        String scriptColumnName = SuggestionUtil.getFormattedValue(columnName);
        diacriticCharacterRecommendation.setScript(String.format(diacriticCharacterRecommendation.getScript(), scriptColumnName, scriptColumnName, scriptColumnName, scriptColumnName));

        return diacriticCharacterRecommendation;
    }
}
