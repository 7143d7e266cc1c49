/*
 * Logs the loaded feature ids at info level: ids a and b give "enabled features: a, b", and an
 * empty list leaves nothing after the colon.
 */
package ch.evtevex.bring.featuretoggles.rest.service

import ch.evtevex.bring.featuretoggles.model.BringFeature

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object LoadFeaturesLogger : Consumer<List<BringFeature>> {

	override fun accept(features: List<BringFeature>) {

		Timber.i("enabled features: ${features.joinToString(transform = BringFeature::featureId)}")
	}
}
