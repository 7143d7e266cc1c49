/*
 * Saves the given brochure ids as the seen set in settings and records the current time as the
 * last notification sync.
 */
package ch.evtevex.common.offers.manager

import io.reactivex.rxjava3.functions.Consumer

import org.joda.time.DateTime

import timber.log.Timber

internal class SeenBrochuresConsumer constructor(private val manager: OffersNotificationManger) : Consumer<List<String>> {
    @Throws(Exception::class)
    override fun accept(brochures: List<String>) {
        Timber.i("Saving the current seen brochure status ---- ")
        // NotificationDeltaFunction compares the relay's value against this saved list.
        manager.offersSettings.saveCurrentSeenBrochures(brochures)
        manager.offersSettings.lastNotificationSyncTime = DateTime.now()
        Timber.d("new last seen brochures: $brochures")
    }
}
