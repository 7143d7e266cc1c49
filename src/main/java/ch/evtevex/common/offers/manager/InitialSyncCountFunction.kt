/*
 * Turns the current brochure ids into a count, returning 0 on the first run so that brochures
 * already present never count as new.
 */
package ch.evtevex.common.offers.manager

import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

class InitialSyncCountFunction(private val manager: OffersNotificationManger) : Function<List<String>, Int> {
    @Throws(Exception::class)
    override fun apply(currentBrochures: List<String>): Int {
        val offersSettings = manager.offersSettings
        return if (offersSettings.isInitialNotificationSyncDone()) {
            Timber.i("Brochure count " + currentBrochures.size)
            currentBrochures.size
        } else {
            Timber.i("Is first run returning 0 brochure count")
            offersSettings.saveCurrentSeenBrochures(currentBrochures)
            offersSettings.setInitialNotificationSyncDone()
            0
        }
    }
}
