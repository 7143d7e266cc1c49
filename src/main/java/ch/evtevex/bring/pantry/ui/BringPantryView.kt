package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.base.mvi.BringMviView
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * BringPantryPresenter.buildIntents consumes these streams. okShownIntent is a PublishSubject, so
 * only events emitted after subscription reach the presenter.
 */
interface BringPantryView : BringMviView<BringPantryViewState> {

    fun loadPantryIntent(): ObservableRefCount<PantryRows>

    fun selectPantryItemIntent(): ObservableDoOnEach<BringPantryItemViewModel>

    fun hideIntent(): ObservableRefCount<BringPantryItemViewModel>

    fun unsubscribeIntent(): ObservableRefCount<BringPantryItemViewModel>

    fun okShownIntent(): PublishSubject<Noop>
}
