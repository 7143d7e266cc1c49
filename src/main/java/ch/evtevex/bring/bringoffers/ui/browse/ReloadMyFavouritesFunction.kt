/*
 * Turns each finished favourite save into a reload of the favourite companies for the offers
 * front. The Unit input carries no data, so every emission triggers one reload.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.common.offersfront.model.OffersFront
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ReloadMyFavouritesFunction(
    private val interactor: BringOffersBrowseInteractor
) : Function<Unit, Observable<OffersFront>> {

    override fun apply(u: Unit): Observable<OffersFront> =
        interactor.offersFrontManager.reloadMyFavouritesCompaniesForOffersFront()
}
