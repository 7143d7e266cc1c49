/*
 * Saves a brochure's favourite status through the offers manager, then handles the result on the
 * Android main thread.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.core.Single
import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function

internal class FavouriteSaveFunction(
    private val interactor: BringBrochureGalleryInteractor
) : Function<OffersEvent.BrochureFavourite, Single<Unit>> {

  override fun apply(favouriteEvent: OffersEvent.BrochureFavourite): Single<Unit> {
    // observeOn must come before the map, because FavouriteSavedMapper shows toasts, and toasts
    // need the main thread.
    return interactor.offersManager
        .saveFavouriteStatus(favouriteEvent)
        .observeOn(AndroidSchedulers.mainThread())
        .map(FavouriteSavedMapper(interactor, favouriteEvent))
  }
}
