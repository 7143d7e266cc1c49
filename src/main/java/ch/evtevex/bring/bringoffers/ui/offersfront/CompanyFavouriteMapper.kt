package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Saves a company as favourite (or removes it) while it is marked as being updated, tracks and
 * reports the change, and on success reloads the favourite companies of the offers front, whose
 * favourite flags the returned reducer applies.
 */
class CompanyFavouriteMapper(private val interactor: BringOffersFrontInteractor) :
    Function<OffersEvent.CompanyFavourite, Observable<out BringOffersFrontReducer>> {
    override fun apply(favouriteEvent: OffersEvent.CompanyFavourite): Observable<out BringOffersFrontReducer> {
        val offersManager = interactor.offersManager
        val companyIdentifier = favouriteEvent.companyIdentifier
        // Mark the company as being updated until the request has finished
        synchronized(offersManager.updatingCompanyIdsLock) {
            // The add here and the remove in doFinally take the same lock, so they never
            // interleave.
            offersManager.updatingCompanyIds.add(companyIdentifier)
        }
        return offersManager
            .updateFavouriteStatus(
                companyIdentifier,
                favouriteEvent.storeIdentifier,
                favouriteEvent.providerId,
                favouriteEvent.isAddFavouriteEvent
            )
            .doFinally {
                // doFinally runs after success, error or disposal, so the id is never left marked
                // as updating once the request stops.
                synchronized(offersManager.updatingCompanyIdsLock) {
                    offersManager.updatingCompanyIds.remove(companyIdentifier)
                }
            }
            .toObservable()
            .doOnNext(CompanyFavouriteConsumer(interactor, favouriteEvent))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(FavouriteStatusChangeConsumer(interactor, favouriteEvent.companyName, favouriteEvent.isAddFavouriteEvent))
            .filter(FavouriteSuccessPredicate)
            .flatMap { interactor.offersFrontManager.reloadMyFavouritesCompaniesForOffersFront() }
            .map(FavouriteUpdateFunction(0, interactor))
            .cast(BringOffersFrontReducer::class.java)
    }
}
