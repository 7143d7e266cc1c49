package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Relays, unlike the subjects here, cannot be completed or errored, so their streams stay open for
 * the view's lifetime.
 */
interface BringTemplateApplyView : BringMviView<BringTemplateApplyViewState> {

    val itemClickedIntent: PublishRelay<Unit>

    val itemLongClickedIntent: PublishRelay<Int>

    val templateLoadIntent: PublishSubject<Unit>

    val onSaveIntent: PublishSubject<Unit>

    val onDeleteIntent: PublishSubject<Unit>

    val cancelIntent: PublishSubject<Unit>

    val editIntent: PublishSubject<Unit>

    val chooseListIntent: PublishRelay<Unit>

    val servingsQuantityChangeIntent: PublishRelay<Int>

    /**
     * These intents carry the whole view state rather than Unit.
     */
    val shareIntent: Observable<BringTemplateApplyViewState>

    val openLinkoutIntent: Observable<BringTemplateApplyViewState>

    val itemShownIntent: ObservableMap<*, Int>

    val applyTemplateToListIntent : ObservableDoOnEach<Unit>

    /**
     * A BehaviorSubject, so a late subscriber still receives the most recently chosen list id.
     */
    val listChosenIntent : BehaviorSubject<String>

}
