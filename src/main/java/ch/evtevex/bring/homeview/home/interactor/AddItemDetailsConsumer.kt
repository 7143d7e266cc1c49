/*
 * Opens the item details sheet for an ad when the item added from a deeplink has an id that must
 * force an engagement action.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.homeview.common.bottomsheet.BringHomeViewBottomSheetCoordinator

import io.reactivex.rxjava3.functions.Consumer

import java.util.Optional

internal class AddItemDetailsConsumer(private val interactor: BringHomeInteractor) : Consumer<Optional<BringItem>> {
    override fun accept(bringItemOptional: Optional<BringItem>) {
        // Empty optionals are filtered out upstream; get() on one would throw.
        if (interactor.sponsoredProductManager.shouldForceEngagementAction(bringItemOptional.get().itemId)) {
            BringHomeViewBottomSheetCoordinator.openItemDetailsForAd(bringItemOptional.get())
        }
    }
}
