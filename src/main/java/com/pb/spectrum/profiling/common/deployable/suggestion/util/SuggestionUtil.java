/*
 * Prefixes each single quote, dollar sign and backslash with a backslash for use in Groovy script
 * text; for example, a'b$ becomes a\'b\$.
 */
package com.pb.spectrum.profiling.common.deployable.suggestion.util;

import java.util.Arrays;
import java.util.List;

public class SuggestionUtil {
	
	private static List<Character> escapeCharacterGroovyScript = Arrays.asList('\'', '$', '\\');

	public static String getFormattedValue(String sourceValue) {
		StringBuilder outputValue = new StringBuilder();
		for(char source: sourceValue.toCharArray()) {
			if(escapeCharacterGroovyScript.contains(source)) {
				outputValue.append("\\");
			}
			outputValue.append(source);
		}
		return outputValue.toString();
	}
}
