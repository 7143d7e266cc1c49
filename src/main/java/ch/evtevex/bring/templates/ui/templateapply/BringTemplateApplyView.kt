package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData
import io.reactivex.rxjava3.core.Observable

/**
 * Intents of the apply screen. The state-carrying ones hand over the whole view state the user
 * acted on.
 */
interface BringTemplateApplyView : BringMviView<BringTemplateApplyViewState> {

    val templateLoadIntent: Observable<BringTemplateIntentData>

    val itemClickedIntent: Observable<TemplateApplyIngredientEvent>

    val itemLongClickedIntent: Observable<TemplateApplyIngredientEvent>

    /**
     * Replays the most recently chosen list id to a late subscriber.
     */
    val listChosenIntent: Observable<String>

    val servingsQuantityChangeIntent: Observable<TemplateApplyQuantityChangeEvent>

    val onSaveIntent: Observable<BringTemplateApplyViewState>

    val onDeleteIntent: Observable<BringTemplateApplyViewState>

    val cancelIntent: Observable<BringTemplateApplyViewState>

    val editIntent: Observable<BringTemplateApplyViewState>

    val chooseListIntent: Observable<Unit>

    val shareIntent: Observable<BringTemplateApplyViewState>

    val openLinkoutIntent: Observable<BringTemplateApplyViewState>

    val itemShownIntent: Observable<TemplateApplyImpressionEvent>

    val applyTemplateToListIntent: Observable<BringTemplateApplyViewState>
}
