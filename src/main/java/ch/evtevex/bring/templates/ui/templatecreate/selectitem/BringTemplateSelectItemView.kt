package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.mvi.BringMviView
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Intent streams the presenter subscribes to; PublishSubject members pass on only events emitted
 * after subscription.
 */
interface BringTemplateSelectItemView : BringMviView<SelectItemViewState> {

    val initWithIngredientMode: PublishSubject<Any>

    fun sectionOpenCloseIntent(): ObservableRefCount<Any>

    fun itemSelectedIntent(): PublishSubject<Any>

    fun searchItemIntent(): ObservableRefCount<Any>

    fun searchItemEnterIntent(): ObservableRefCount<Any>

    val itemDetailsUpdated: PublishSubject<Any>
}
