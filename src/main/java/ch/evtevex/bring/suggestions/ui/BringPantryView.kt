/*
 * The contract the presenter binds to. Each method exposes one user action as an Observable, and
 * the inherited render receives each resulting BringPantryViewState.
 */
package ch.evtevex.bring.suggestions.ui

import ch.evtevex.bring.base.activities.base.BringMvpView

import io.reactivex.Observable

interface BringPantryView : BringMvpView<BringPantryViewState> {

    fun loadPantryIntent(): Observable<Boolean>

    fun hideIntent(): Observable<BringPantryItemViewModel>

    fun unsubscribeIntent(): Observable<BringPantryItemViewModel>

    fun selectPantryItemIntent(): Observable<BringPantryItemViewModel>

    fun thumbsUpIntent(): Observable<BringPantryItemViewModel>

    fun thumbsDownIntent(): Observable<BadFeedbackEvent>

    fun okShownIntent(): Observable<Boolean>
}
