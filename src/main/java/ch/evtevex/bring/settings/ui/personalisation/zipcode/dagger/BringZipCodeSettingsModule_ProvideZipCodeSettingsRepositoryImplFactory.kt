/*
 * Builds BringZipCodeSettingsRepositoryImpl for Dagger from five Provider fields, one per
 * constructor dependency. Nothing is resolved when the factory is created. Each provider is asked
 * for its value only inside get, and that value is passed straight into the matching named
 * constructor parameter with no other logic.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.dagger

import ch.evtevex.bring.location.rest.service.BringLocationService
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences
import ch.evtevex.bring.settings.ui.personalisation.zipcode.data.BringZipCodeSettingsRepositoryImpl
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.offers.manager.OffersConfigurationManager
import ch.evtevex.common.offers.manager.OffersManager
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Dagger factory providing the zip code settings repository implementation.
 */
class BringZipCodeSettingsModule_ProvideZipCodeSettingsRepositoryImplFactory(
    val bringLocationServiceProvider: Provider<BringLocationService>,
    val changeZipCodePreferencesProvider: Provider<ChangeZipCodePreferences>,
    val userBehaviourTrackerProvider: Provider<BringUserBehaviourTracking>,
    val offersConfigurationManagerProvider: Provider<OffersConfigurationManager>,
    val offersManagerProvider: Provider<OffersManager>
) : Factory<BringZipCodeSettingsRepositoryImpl> {

    /**
     * get keeps no instance of its own, so every call resolves all five providers again and builds
     * a new repository from their values.
     */
    override fun get(): BringZipCodeSettingsRepositoryImpl {
        return BringZipCodeSettingsRepositoryImpl(
            bringLocationService = bringLocationServiceProvider.get(),
            changeZipCodePreferences = changeZipCodePreferencesProvider.get(),
            userBehaviourTracker = userBehaviourTrackerProvider.get(),
            offersConfigurationManager = offersConfigurationManagerProvider.get(),
            offersManager = offersManagerProvider.get()
        )
    }
}
