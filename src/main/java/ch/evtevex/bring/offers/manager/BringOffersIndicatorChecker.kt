package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.offers.rest.service.BringOffersPartnerService

import com.jakewharton.rxrelay3.BehaviorRelay

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per component. The relay keeps the latest list and replays it to each new
 * subscriber, but it is empty until the first value is accepted.
 */
@Singleton
class BringOffersIndicatorChecker @Inject internal constructor(private val offersPartnerService: BringOffersPartnerService,
                                                               private val userSettings: BringUserSettings,
                                                               private val minCheckIntervalSeconds: Int) {

  private val syncOffersIndicatorSubject: BehaviorRelay<List<String>> = BehaviorRelay.create()
}
