package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.offers.rest.service.BringOffersPartnerService

import ch.evtevex.bring.location.model.BringGeoLocation

import com.jakewharton.rxrelay3.BehaviorRelay

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

import java.util.Optional

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import org.joda.time.DateTime

import timber.log.Timber

/**
 * One instance per component. The relay keeps the latest list and replays it to each new
 * subscriber, but it is empty until the first value is accepted.
 */
@Singleton
class BringOffersIndicatorChecker @Inject internal constructor(val offersPartnerService: BringOffersPartnerService,
                                                               private val userSettings: BringUserSettings,
                                                               @Named("bringIndicatorOffersSyncInterval") private val minCheckIntervalSeconds: Int) {

  private val syncOffersIndicatorSubject: BehaviorRelay<List<String>> = BehaviorRelay.create()

  /**
   * Loads the brochures of the indicator unless the last check is less than minCheckIntervalSeconds
   * ago; then the ids of the last check are given again. Emits the brochure ids that the user has
   * not seen yet.
   */
  fun checkForNewOffers(lastCheck: DateTime?, currentLocation: Optional<BringGeoLocation>): Single<List<String>> {
    val lastIndicatorIds = syncOffersIndicatorSubject.value
    val currentIds = if (lastCheck != null && lastIndicatorIds != null && lastCheck.plusSeconds(minCheckIntervalSeconds).isAfterNow) {
      Single.just(lastIndicatorIds)
    } else {
      offersPartnerService.loadOffersForIndicator(currentLocation)
          .map { brochures -> brochures.map { it.id.toString() } }
          .doOnSuccess { syncOffersIndicatorSubject.accept(it) }
    }
    return currentIds.map { ids ->
      val seen = userSettings.lastSeenBrochures.toSet()
      ids.filterNot { it in seen }.also { Timber.d("new offers for indicator: $it") }
    }
  }

  /**
   * Remembers the given brochures as seen, so they no longer count for the indicator.
   */
  fun saveIndicatorIds(): Consumer<List<Long>> = Consumer { brochureIds ->
    userSettings.saveCurrentSeenBrochures(brochureIds.map { it.toString() })
  }
}
