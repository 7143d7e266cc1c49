package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException

class CompanyFavouriteMapper(private val interactor: BringOffersFrontInteractor) :
    Function<OffersEvent.CompanyFavourite, Observable<*>> {

    @Throws(IOException::class)
    override fun apply(favouriteEvent: OffersEvent.CompanyFavourite): Observable<*> {
        val offersManager = interactor.offersManager
        val companyIdentifier = favouriteEvent.companyIdentifier
        // Mark the company as being updated until the request has finished
        synchronized(offersManager.updatingCompanyIdsLock) {
            // The add here and the remove in doFinally take the same lock, so they never
            // interleave.
            offersManager.updatingCompanyIds.add(companyIdentifier)
        }
        val savedStatus = offersManager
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
        val companyName = favouriteEvent.companyName
        val isAddFavouriteEvent = favouriteEvent.isAddFavouriteEvent
        // Same chain as for brochure favourites: main-thread state update, then on success a
        // program list reload on the computation scheduler without INFO programs.
        return savedStatus
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { booleanResult ->
                when {
                    // With a null company name the front state is left as is, but a successful
                    // save still reloads the program list below.
                    booleanResult is NetworkResult.Success && companyName != null -> {
                        val newProgram = interactor.offersFrontState.updateFavouriteStatus(
                            companyName,
                            isAddFavouriteEvent
                        )

                        val selectedBrochure = interactor.offersFrontState.selectedProgram?.brochure
                        if (selectedBrochure != null
                            && selectedBrochure.companyName.equals(
                                companyName,
                                ignoreCase = true
                            )
                        ) {
                            interactor.offersFrontState.selectedProgram = newProgram
                        }
                    }
                }
            }
            .observeOn(Schedulers.computation())
            .filter { it is NetworkResult.Success }
            .flatMap { interactor.retrieveOfferProgramListAsync(emptyList()) }
            .map { programList ->
                programList.filter { offerProgram -> offerProgram.type != BringOffersProgramType.INFO }
            }
    }
}
