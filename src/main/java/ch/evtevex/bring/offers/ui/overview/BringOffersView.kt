/*
 * MVP view contract for the offers screen: it renders BringOffersViewState and exposes user
 * actions as observables for the presenter.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.base.activities.base.BringMvpView

import io.reactivex.Observable

interface BringOffersView : BringMvpView<BringOffersViewState> {

	fun loadOffers(): Observable<Boolean>
	fun locationGrantedIntent(): Observable<Boolean>
	fun locationDeniedIntent(): Observable<Boolean>
	fun locationDeniedNeverAskAgainIntent(): Observable<Boolean>
	fun locationMaybeLaterIntent(): Observable<Boolean>
	/**
	 * Emits the events that the vertical adapter's itemClicked relay forwards.
	 */
	fun brochureClicked(): Observable<BringOpenBrochureEvent>
	fun updateAppIntent(): Observable<Boolean>
}
