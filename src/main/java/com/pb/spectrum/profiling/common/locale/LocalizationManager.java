package com.pb.spectrum.profiling.common.locale;

/**
 * Gives the localized label of a resource id.
 */
public interface LocalizationManager {

	String getLocalizedValue(String key);
}
