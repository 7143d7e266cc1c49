package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.OffersConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Resolves the offers location the follow-up steps of a configuration sync request brochures for.
 */
class ObserveNotificationChangesStep(private val manager: OffersManager) : Function<OffersConfiguration, Observable<Optional<GeoLocation>>> {
    override fun apply(configuration: OffersConfiguration): Observable<Optional<GeoLocation>> =
        // Without a store, one empty location is emitted so the downstream still runs once.
        manager.localOffersStore?.fetchOffersLocation()?.toObservable()
            ?: Observable.just(Optional.empty())
}
