/*
 * Exposes whether offers are enabled as a BinaryFeatureToggle backed by the location provider.
 */
package ch.evtevex.bring.bringoffers.dagger

import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.location.LocationProvider

import dagger.internal.Factory
import dagger.internal.Provider

class BringOffersModule_ProvidesToggleOffersEnabledFactory(
    val locationManagerProvider: Provider<LocationProvider>) : Factory<BinaryFeatureToggle> {

    override fun get(): BinaryFeatureToggle {
        val locationManager = locationManagerProvider.get()
        // The lambda calls isOffersEnabled() each time it runs, so it reads the current value and
        // not one fixed when the toggle was built.
        val binaryFeatureToggle = BinaryFeatureToggle { locationManager.isOffersEnabled() }
        return binaryFeatureToggle
    }
}
