package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Loads the brochures behind the offers badge for a location and stores them as seen, which
 * clears the badge. Returns the identifiers stored; without a notification manager nothing is
 * loaded and the list is empty.
 */
class MarkCurrentNotificationAsSeenStep(private val manager: OffersManager) : Function<Optional<GeoLocation>, Single<List<String>>> {
    override fun apply(location: Optional<GeoLocation>): Single<List<String>> {
        val offersNotificationManager = manager.offersNotificationManager ?: return Single.just(emptyList())
        val configuration = Optional.ofNullable(manager.offersConfigurationManager.offersConfigurationLocalStore.offersConfiguration)
        val zipCode = manager.localOffersStore?.locationManager?.getUserZipCode() ?: Optional.empty()
        return offersNotificationManager.notificationService
            .getBrochuresForBadgeIndicator(configuration, location, zipCode)
            .doOnSuccess(NewBrochuresConsumer(offersNotificationManager, "Mark Notification as seen"))
            .map { brochures: List<Brochure> -> brochures.map { it.identifier } }
            .doOnSuccess(SeenBrochuresConsumer(offersNotificationManager))
    }
}
