/*
 * Supplies a BinaryFeatureToggle backed by BringFeatureManager's "loyaltyCards" custom flag,
 * passing true as the second argument. The lookup sits inside the lambda, so it runs when the
 * lambda is invoked.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle

import dagger.internal.Factory
import dagger.internal.Provider

class BringFeatureToggleModule_ProvidesToggleIsLoyaltyCardsEnabledFactory(@JvmField val featureManagerProvider: Provider<BringFeatureManager>) : Factory<Any> {
    override fun get(): Any {
        val featureManager = featureManagerProvider.get()
        return BinaryFeatureToggle { featureManager.getCustomFeatureToggleFlag("loyaltyCards", true) }
    }

}
