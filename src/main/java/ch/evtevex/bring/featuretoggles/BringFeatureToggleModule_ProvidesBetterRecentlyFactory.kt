/*
 * Supplies a binary toggle whose check asks the feature manager whether the stored feature
 * "betterRecently" is active.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle

import dagger.internal.Factory
import dagger.internal.Provider

class BringFeatureToggleModule_ProvidesBetterRecentlyFactory(
    featureManagerProvider: Provider<BringFeatureManager>) : Factory<BinaryFeatureToggle> {
    @JvmField
    val featureManagerProvider: Provider<BringFeatureManager>

    init {
        this.featureManagerProvider = featureManagerProvider
    }

    override fun get(): BinaryFeatureToggle {
        val manager: BringFeatureManager = featureManagerProvider.get()
        // The manager is fetched once per get. The table lookup runs only when the toggle's
        // function is invoked.
        return BinaryFeatureToggle { manager.isFeatureEnabled("betterRecently") }
    }
}
