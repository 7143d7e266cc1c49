/*
 * Runs as the map step of the configuration subscription in OffersManager, so the steps
 * switch-mapped after it read the fields it has just written.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.rest.service.OffersService
import io.reactivex.rxjava3.functions.Function

/**
 * Rebuilds the provider-specific services of [manager] for each synced configuration and hands
 * the configuration on unchanged to the follow-up steps.
 */
class ProviderSyncCompletionStep(private val manager: OffersManager) : Function<OffersConfiguration, OffersConfiguration> {
    override fun apply(configuration: OffersConfiguration): OffersConfiguration {
        val providerId = configuration.providerId
        // Without a provider, service and tracking fall back to their Noop objects and store and
        // notification manager become null, which callers treat as empty results.
        if (providerId == null) {
            manager.offersService = OffersService.Noop
            manager.offersThirdPartyTrackingManager = OffersThirdPartyTrackingManager.Noop
            manager.offersNotificationManager = null
            manager.localOffersStore = null
        } else {
            val offersServiceFactory = manager.offersServiceFactory
            manager.offersService = offersServiceFactory.getOffersPartnerService(providerId)
            manager.offersThirdPartyTrackingManager = offersServiceFactory.getOffersTrackingHandler(providerId)

            manager.localOffersStore = manager.offersStoreFactory.create(providerId)
            // Built after offersService is replaced, so it gets the new provider's service, plus
            // notificationCheckInterval (24 × 3600 = 86400 seconds).
            manager.offersNotificationManager = OffersNotificationManger(manager.offersService, manager.offersSettings, manager.notificationCheckInterval)
        }
        // Set on both branches, so Success means a configuration was applied, not that a provider
        // exists.
        manager.syncStatus = SyncResult.Success
        return configuration
    }
}
