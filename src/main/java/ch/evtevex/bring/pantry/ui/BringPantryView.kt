package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.base.mvi.BringMviView
import io.reactivex.rxjava3.core.Observable

/**
 * BringPantryPresenter.buildIntents consumes these streams. okShownIntent is backed by a
 * PublishSubject, so only events emitted after subscription reach the presenter.
 */
interface BringPantryView : BringMviView<BringPantryViewState> {

    fun loadPantryIntent(): Observable<Boolean>

    fun selectPantryItemIntent(): Observable<BringPantryItemViewModel>

    fun hideIntent(): Observable<BringPantryItemViewModel>

    fun unsubscribeIntent(): Observable<BringPantryItemViewModel>

    fun okShownIntent(): Observable<Boolean>
}
