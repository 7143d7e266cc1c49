package ch.evtevex.bring.bringoffers.ui.browse

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ReloadMyFavouritesFunction(
    private val interactor: BringOffersBrowseInteractor
) : Function<Unit, ObservableSource<*>> {

    /**
     * The Unit input is ignored; each trigger starts a fresh favourites reload.
     */
    override fun apply(u: Unit): ObservableSource<*> =
        interactor.offersFrontManager.reloadMyFavouritesCompaniesForOffersFront()
}
