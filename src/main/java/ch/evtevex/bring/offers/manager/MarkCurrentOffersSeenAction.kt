package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.location.model.BringGeoLocation

import java.util.Optional

import timber.log.Timber

class MarkCurrentOffersSeenAction(private val manager: BringOffersManager) : Function1<BringGeoLocation, Unit> {

  override fun invoke(currentLocation: BringGeoLocation) {
    manager.offersIndicatorChecker.offersPartnerService
            .loadOffersForIndicator(Optional.of(currentLocation))
            .doOnSuccess { Timber.d("offers for indicator ${it.map { brochure -> brochure.id }}") }
            .map { brochures -> brochures.map { it.id } }
            .doOnSuccess(manager.offersIndicatorChecker.saveIndicatorIds())
            .subscribe({ }, { Timber.e(it) })

  }

}
