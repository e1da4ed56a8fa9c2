// Stand-in for the host server's product SDK, which is not available here: character figures of a column.
package com.pb.spectrum.productsdk.profiling.stats;

public interface CharacterCategory {

    long getLowerCase();

    long getUpperCase();

    boolean isMultipleCasingBar();

    long getAlphabetic();

    long getNumeric();

    long getAlphanumeric();

    boolean isMultipleCharacterDataTypeBar();

    long getContainsSpecialCharacter();

    long getContainsControlCharacter();

    long getContainsDiacriticCharacter();

    String getDetectedSpecialCharacter();

    long getTrailingOrLeadingSpaces();

    long getMultipleSpaces();

    String getChartType();
}
