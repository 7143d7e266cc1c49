package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.itemdetails.ui.bottomsheet.MoveItemToListConsumer

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * MVI presenter for applying a template; the item view types are chosen once, from the list style
 * current when the initial state is built.
 */
class BringTemplateApplyPresenter @Inject constructor(
    val interactor: BringTemplateApplyInteractor,
    val personalisationManager: BringPersonalisationManager,
    crashReporting: BringCrashReporting
) : BringMviBasePresenter(crashReporting, false, false) {
    /**
     * Only the two item view types are set here; every other field keeps its default.
     */
    override fun getInitialValue(): BringTemplateApplyViewState {
        val ingredientItemViewType: TemplateApplyViewType
        val sponsoredIngredientItemViewType: TemplateApplyViewType

        // Any style other than LIST falls back to the tile layouts.
        if (personalisationManager.getListStyle() === BringListStyle.LIST) {
            ingredientItemViewType = TemplateApplyViewType.MANDATORY_INGREDIENT_LIST
            sponsoredIngredientItemViewType = TemplateApplyViewType.MAYBE_ON_STOCK_INGREDIENT_LIST
        } else {
            ingredientItemViewType = TemplateApplyViewType.MANDATORY_INGREDIENT_TILE
            sponsoredIngredientItemViewType = TemplateApplyViewType.MAYBE_ON_STOCK_INGREDIENT_TILE
        }

        return BringTemplateApplyViewState(
            ingredientItemViewType = ingredientItemViewType,
            sponsoredIngredientItemViewType = sponsoredIngredientItemViewType
        )
    }

    /**
     * Streams that update view state. A failed load is logged and replaced by TemplateNoopReducer,
     * so the load stream emits a no-op instead of terminating.
     */
    override fun buildIntents(): List<Observable<*>> {
        // Quantity changes are debounced: a burst of changes yields only the last one, 500 ms
        // after input stops, before the item is moved and updated.
        return listOf(
            intent(LoadIntentBinder())
                .flatMapSingle(LoadTemplateFunction(interactor))
                .doOnError(LoadTemplateErrorConsumer(interactor))
                .onErrorReturnItem(TemplateNoopReducer),
            intent(ItemClickIntentBinder())
                .map(ItemClickedMapper),
            intent(ListChosenIntentBinder())
                .doOnNext(ListChosenConsumer(interactor))
                .flatMap(ListChosenFunction(interactor))
                .map(ListChosenMapper(interactor)),
            intent(QuantityChangeIntentBinder())
                .debounce(500, TimeUnit.MILLISECONDS)
                .doOnNext(MoveItemToListConsumer(interactor))
                .flatMapSingle(QuantityChangeFunction(interactor)),
            intent(SaveIntentBinder())
                .flatMapSingle(SaveTemplateFunction(interactor)),
            intent(DeleteIntentBinder())
                .flatMapSingle(DeleteTemplateFunction(interactor))
        )
    }

    /**
     * Streams run for their actions. Their values are mostly mapped to plain labels rather than to
     * state changes.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<*>> {
        // The share label is emitted only after the share intent was built and its activity
        // started, because flatMapSingle waits for the Single.
        return listOf(
            intent(ItemShownIntentBinder())
                .doOnNext(TrackItemShownImpressionConsumer(interactor))
                .map(TrackItemShownImpressionNameMapper),
            intent(ApplyToListIntentBinder())
                .flatMapSingle(ApplyTemplateToListFunction(interactor)),
            intent(CancelImportIntentBinder())
                .doOnNext(CancelImportConsumer(interactor))
                .map(CancelImportMapper),
            intent(EditIntentBinder())
                .doOnNext(EditTemplateConsumer(interactor))
                .map(EditTemplateMapper),
            intent(LinkoutIntentBinder())
                .doOnNext(OpenLinkoutUrlConsumer(interactor))
                .map(OpenLinkoutUrlMapper),
            intent(ShareIntentBinder())
                .flatMapSingle(ShareTemplateIntentFunction(interactor))
                .map(ShareTemplateNameMapper),
            intent(OpenListChooserIntentBinder())
                .doOnNext(OpenListChooserConsumer(interactor))
                .map(OpenListChooserMapper),
            intent(ItemLongClickIntentBinder())
                .doOnNext(ItemLongClickedConsumer(interactor))
                .map(ItemLongClickedMapper)
        )
    }
}
