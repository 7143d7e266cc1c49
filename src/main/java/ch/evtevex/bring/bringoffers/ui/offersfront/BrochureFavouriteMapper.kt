package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException

class BrochureFavouriteMapper(private val interactor: BringOffersFrontInteractor) :
    Function<OffersEvent.BrochureFavourite, Observable<*>> {

    @Throws(IOException::class)
    override fun apply(favouriteEvent: OffersEvent.BrochureFavourite): Observable<*> {
        // Tracking runs first in doOnNext, before the state update below; the consumer itself
        // skips failed results.
        val savedStatus = interactor
            .offersManager
            .saveFavouriteStatus(favouriteEvent)
            .toObservable()
            .doOnNext(BrochureFavouriteConsumer(interactor, favouriteEvent))
        val companyName = favouriteEvent.brochure.companyName
        val isAddToFavourite = favouriteEvent.isAddToFavourite
        // After the state update, failures are dropped and the program list is reloaded on the
        // computation scheduler, leaving out INFO programs.
        return savedStatus
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { booleanResult ->
                when {
                    // Runs on the main thread. The selected program is replaced only when its
                    // brochure belongs to the same company, compared ignoring case.
                    booleanResult is NetworkResult.Success -> {
                        val newProgram = interactor.offersFrontState.updateFavouriteStatus(
                            companyName,
                            isAddToFavourite
                        )

                        val selectedBrochure = interactor.offersFrontState.selectedProgram?.brochure
                        if (selectedBrochure != null && selectedBrochure.companyName.equals(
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
