/*
 * Handles a zip-code button click by first recording it with the behaviour tracker, then starting
 * the activity for an internal deeplink view intent built from a fixed URI string.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.utils.extensions.toViewIntent
import io.reactivex.rxjava3.functions.Consumer

class ChangeZipCodeTracker(private val interactor: BringOffersFrontInteractor) : Consumer<Unit> {

    override fun accept(ignore: Unit) {
        interactor.userBehaviourTracker.trackZipChooserClickZipButtonOnOffers()
        interactor.navigator.activity.startActivity("bring://deeplink.nordadex.com/internal/view/offers/zip".toViewIntent())
    }
}
