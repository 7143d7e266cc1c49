/*
 * Immutable pair of a feature-enabled flag and an optional cycle-time prediction; allParameters
 * makes the generated of(...) factory take both, in order.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import ch.evtevex.bring.suggestions.model.BringCycleTimePrediction;

import com.google.common.base.Optional;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(allParameters = true)
 interface FeatureItemPredictionData {
	boolean featureEnabled();

	Optional<BringCycleTimePrediction> itemPredictionOptional();
}
