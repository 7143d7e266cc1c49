package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

/**
 * Relays whose emissions the presenter wraps with intent() to drive the interactor.
 */
interface BringOffersBrowseView : BringMviView<BringOffersBrowseViewState>{
    fun getBrochuresForPathIntent(): PublishRelay<*>
    fun getOpenBrochureIntent(): PublishRelay<*>
    fun getFavouriteCompanyClicked(): PublishRelay<*>
}
