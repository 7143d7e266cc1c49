/*
 * Opens the item details bottom sheet for an ad, using the event's item, as a Callable run only
 * for its side effect.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.homeview.common.bottomsheet.BringHomeViewBottomSheetCoordinator
import ch.evtevex.bring.specials.ui.event.SpecialsItemEvent

import java.util.concurrent.Callable

class SpecialsItemDetailsCallable(private val interactor: BringSpecialsLandingInteractor, private val event: SpecialsItemEvent) : Callable<Any> {
    override fun call() {
        BringHomeViewBottomSheetCoordinator.openItemDetailsForAd(event.bringItem)
    }
}
