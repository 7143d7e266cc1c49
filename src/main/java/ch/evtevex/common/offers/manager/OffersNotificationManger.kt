/*
 * Holds the state that the notification functions and consumers share: the service, the settings,
 * a check interval and a relay keeping the latest synced brochure ids.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.lib.preferences.OffersSettings
import ch.evtevex.common.offers.rest.service.OffersService

import com.jakewharton.rxrelay3.BehaviorRelay

class OffersNotificationManger(
        val notificationService: OffersService,
        val offersSettings: OffersSettings,
        val notificationCheckInterval: Int) {

    val syncNotificationSubject: BehaviorRelay<List<String>> = BehaviorRelay.create()
}
