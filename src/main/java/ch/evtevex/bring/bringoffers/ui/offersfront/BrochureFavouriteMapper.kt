package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Saves a brochure's company as favourite (or removes it), tracks and reports the change, and on
 * success reloads the favourite companies of the offers front, whose favourite flags the returned
 * reducer applies.
 */
class BrochureFavouriteMapper(private val interactor: BringOffersFrontInteractor) :
    Function<OffersEvent.BrochureFavourite, Observable<out BringOffersFrontReducer>> {
    override fun apply(favouriteEvent: OffersEvent.BrochureFavourite): Observable<out BringOffersFrontReducer> {
        // Tracking runs first in doOnNext, before the message below; the consumer itself
        // skips failed results.
        return interactor
            .offersManager
            .saveFavouriteStatus(favouriteEvent)
            .toObservable()
            .doOnNext(BrochureFavouriteConsumer(interactor, favouriteEvent))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(FavouriteStatusChangeConsumer(interactor, favouriteEvent.brochure.companyName.orEmpty(), favouriteEvent.isAddToFavourite))
            .filter(FavouriteSuccessPredicate)
            .flatMap { interactor.offersFrontManager.reloadMyFavouritesCompaniesForOffersFront() }
            .map(FavouriteUpdateFunction(0, interactor))
            .cast(BringOffersFrontReducer::class.java)
    }
}
