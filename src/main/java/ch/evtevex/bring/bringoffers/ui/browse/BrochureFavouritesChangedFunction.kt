/*
 * Ignores the reloaded OffersFront and builds the favourites-changed reducer from the offers
 * manager's local favourites, read at the moment each reload emits.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.common.offersfront.model.OffersFront

import io.reactivex.rxjava3.functions.Function

class BrochureFavouritesChangedFunction (
    private val interactor: BringOffersBrowseInteractor
) : Function<OffersFront, BringOffersBrowseReducer> {

    override fun apply(offersFront: OffersFront): BringOffersBrowseReducer =
        BringBrochureFavouritesChanged(interactor.offersManager.getLocalFavourites())
}
