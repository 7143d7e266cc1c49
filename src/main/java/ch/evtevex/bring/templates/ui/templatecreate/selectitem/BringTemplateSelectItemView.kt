package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Presenter subscribes to these through intent { }.
 */
interface BringTemplateSelectItemView : BringMviView<SelectItemViewState> {

    /**
     * These subjects are pushed into by the view itself, unlike the other intents, which are
     * exposed as methods returning observables.
     */
    val initWithIngredientMode: PublishSubject<TemplateIngredientsIntentData>

    fun sectionOpenCloseIntent(): Observable<TemplateSectionViewModel>

    fun itemSelectedIntent(): Observable<TemplateItemViewModel>

    fun searchItemIntent(): Observable<String>

    fun searchItemEnterIntent(): Observable<Int>

    val itemDetailsUpdated: PublishSubject<TemplateItemViewModel>
}
