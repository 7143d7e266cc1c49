/*
 * Backs two Dagger bindings chosen by the class id fixed at construction, with a provider whose
 * real type must match that id because each branch casts it. Id 0 yields tracking settings; any
 * other id yields a promoted section service built around the ad service.
 */
package ch.evtevex.bring.lib.dagger

import ch.evtevex.bring.ad.dagger.`BringAdModule_ProvidesRetrofitBringAdService$Bring_Ad_bringProductionUploadFactory`
import ch.evtevex.bring.ad.promotedsections.rest.service.BringPromotedSectionService
import ch.evtevex.bring.ad.rest.RetrofitBringAdService
import ch.evtevex.bring.lib.preferences.BringTrackingSettings
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Serves two factories: class id 0 provides the tracking settings,
 * any other id provides the promoted section service.
 */
class BringLibModule_ProvidesTrackingSettingsFactory(
    @JvmField val settingsProvider: Provider<*>,
    @JvmField val classId: Int
) : Factory<Any> {
    override fun get(): Any {
        return when (classId) {
            0 -> {
                val settings = settingsProvider.get() as BringTrackingSettings
                Preconditions.checkNotNullFromProvides(settings)
                settings
            }
            else -> {
                // For a nonzero id the provider must be the ad module's production upload factory
                // itself, or this cast throws ClassCastException; a different provider of the same
                // service is not accepted.
                val service = (settingsProvider as `BringAdModule_ProvidesRetrofitBringAdService$Bring_Ad_bringProductionUploadFactory`)
                    .get() as RetrofitBringAdService
                // A new promoted section service is built on every call, around whatever ad
                // service instance the factory returns.
                BringPromotedSectionService(service)
            }
        }
    }
}
