/*
 * Loads English localized strings from the en.json classpath resource into a nested map and looks
 * them up by dotted path. initialize must run before lookups. Until then every lookup finds
 * nothing and returns null. If reading throws IOException, the error is logged and the map keeps
 * its previous contents.
 */
package com.pb.spectrum.profiling.common.locale;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.NestedNullException;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.beanutils.expression.DefaultResolver;
import org.apache.commons.beanutils.expression.Resolver;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LocalizationManagerImpl implements LocalizationManager {

	private Map<String, Object> jsonMap = new HashMap<String, Object>();
	private Log log = LogFactory.getLog(this.getClass());
	private static final String EN_JSON_FILE = "en.json";
	private Resolver resolver = new DefaultResolver();
	/**
	 * jsonMap built is a map of map which means its hierarchical.
	 */

	public void initialize() {
		InputStream enFile = this.getClass().getClassLoader().getResourceAsStream(EN_JSON_FILE);
		try {
			ObjectMapper mapper = new ObjectMapper();
			// The TypeReference makes Jackson return nested JSON objects as maps, which gives the
			// hierarchical map that dotted keys walk.
			jsonMap = mapper.readValue(enFile, new TypeReference<HashMap<String, Object>>() {
			});
		} catch (IOException e) {
			log.error("Error in reading localization file: " + e.getMessage());
		}
	}

	@Override
	public String getLocalizedValue(String key) {
		try {
			// indexed and mapped property expressions are not resolved
			if (resolver.isIndexed(key) || resolver.isMapped(key)) {
				return null;
			}
			// The path must end at a string value. A path that stops at a nested object would fail
			// this cast.
			return (String) PropertyUtils.getProperty(jsonMap, key);
		} catch (NestedNullException e) {
			// not a problem.
			return null;
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			log.error("Error in accessing localized property " + key + " : " + e.getMessage());
			return null;
		}
	}
}
