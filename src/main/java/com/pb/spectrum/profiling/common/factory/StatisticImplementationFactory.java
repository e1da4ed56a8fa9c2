/*
 * Builds the statistic implementation that matches a requested statistic interface type, handing
 * it the shared map of aggregation results. Each implementation's constructor then pulls its own
 * entry out of that map.
 */
package com.pb.spectrum.profiling.common.factory;

import com.pb.spectrum.productsdk.profiling.stats.CharacterCategory;
import com.pb.spectrum.productsdk.profiling.stats.Completeness;
import com.pb.spectrum.productsdk.profiling.stats.CustomRegex;
import com.pb.spectrum.productsdk.profiling.stats.DatePattern;
import com.pb.spectrum.productsdk.profiling.stats.SemanticOutlier;
import com.pb.spectrum.productsdk.profiling.stats.SemanticTypeFrequency;
import com.pb.spectrum.productsdk.profiling.stats.Uniqueness;
import com.pb.spectrum.profiling.common.stats.sdkimpl.CharacterCategoryStatistic;
import com.pb.spectrum.profiling.common.stats.sdkimpl.CompletenessStatistic;
import com.pb.spectrum.profiling.common.stats.sdkimpl.CustomRegexStatistic;
import com.pb.spectrum.profiling.common.stats.sdkimpl.DataPatternStatistic;
import com.pb.spectrum.profiling.common.stats.sdkimpl.SemanticOutlierStatistic;
import com.pb.spectrum.profiling.common.stats.sdkimpl.SemanticTypeFrequencyStatistic;
import com.pb.spectrum.profiling.common.stats.sdkimpl.UniquenessStatistic;

import java.util.Map;

public class StatisticImplementationFactory {
	
	/**
	 * Types are matched by simple class name only, so a class from any package with one of these
	 * simple names selects that implementation. Checks run top to bottom and the first match wins.
	 * A null type throws NullPointerException at the first comparison.
	 */
	public static Object getSDKStatisticImpl(Class type, Map<String, Object> stats){
		if(type.getSimpleName().equals(CharacterCategory.class.getSimpleName())){
			return new CharacterCategoryStatistic(stats);
		} else if(type.getSimpleName().equals(DatePattern.class.getSimpleName())){
			return new DataPatternStatistic(stats);
		} else if(type.getSimpleName().equals(Completeness.class.getSimpleName())){
			return new CompletenessStatistic(stats);
		} else if(type.getSimpleName().equals(Uniqueness.class.getSimpleName())){
			return new UniquenessStatistic(stats);
		} else if(type.getSimpleName().equals(CustomRegex.class.getSimpleName())){
			return new CustomRegexStatistic(stats);
		} else if(type.getSimpleName().equals(SemanticOutlier.class.getSimpleName())){
			return new SemanticOutlierStatistic(stats);
		}else if(type.getSimpleName().equals(SemanticTypeFrequency.class.getSimpleName())){
			return new SemanticTypeFrequencyStatistic(stats);
		}
		// Any type not listed above yields null, so callers must handle a null result.
		return null;
	}
}
