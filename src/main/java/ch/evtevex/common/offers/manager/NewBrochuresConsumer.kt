/*
 * Publishes the identifiers of fetched brochures to the manager's relay, where
 * NotificationDeltaFunction reads them as the latest synced set.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.offers.model.Brochure

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal class NewBrochuresConsumer(private val manager: OffersNotificationManger, private val caller: String) : Consumer<List<Brochure>> {

    @Throws(Exception::class)
    override fun accept(brochures: List<Brochure>) {
        manager.syncNotificationSubject.accept(brochures.map { it.identifier })
        // caller is used only to name the source of the fetch in the log.
        Timber.d("Fetch brochures for notification ${manager.syncNotificationSubject.value} called by $caller")
    }
}
