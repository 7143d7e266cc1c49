package ch.evtevex.bring.offers.dagger

import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.offers.manager.BringOffersManager

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
class BringOffersModule_ProvidesToggleOffersEnabledFactory(
    val offersManagerProvider: Provider<BringOffersManager>
) : Factory<FeatureToggle> {
    override fun get(): FeatureToggle {
        val offersManager: BringOffersManager = offersManagerProvider.get()
        return FeatureToggle { offersManager.isOffersEnabled() }
    }
}
