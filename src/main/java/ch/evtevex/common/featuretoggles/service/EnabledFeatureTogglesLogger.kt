/*
 * Logs a list of toggle assignments at info level through Timber, joining each item's toString
 * with commas; an empty list logs just the prefix.
 */
package ch.evtevex.common.featuretoggles.service

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object EnabledFeatureTogglesLogger : Consumer<List<FeatureToggleAssignment>> {
	override fun accept(features: List<FeatureToggleAssignment>) {
		Timber.i("enabled feature toggles: ${features.joinToString { it.toString() }}")
	}
}
