/*
 * Connects the template editor's view intents to interactor streams and writes every reduced
 * template state back to the interactor's template state store. Each intent becomes a stream of
 * CreateTemplateStateReducer changes. The base presenter folds those changes into the view state,
 * starting from initialValue. Saving runs outside that fold.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringTemplateCreatePresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    val interactor: BringTemplateCreateInteractor
) :
    BringMviBasePresenter<BringTemplateCreateView, BringTemplateCreateViewState, CreateTemplateStateReducer>(crashReporting, false, false) {

    /**
     * Each view intent goes to one interactor method, which turns it into a stream of reducers for
     * viewStateReducer.
     */
    override fun buildIntents(): List<Observable<out CreateTemplateStateReducer>> {
        return listOf(
            interactor.loadTemplate(intent { it.loadTemplateIntent }),

            interactor.changeTemplateName(intent { it.templateNameIntent() }),

            interactor.changeTemplateDescription(intent { it.templateDescriptionIntent() }),

            interactor.changeTemplateLink(intent { it.addLinkIntent }),

            interactor.changeMandatoryIngredients(intent { it.updateMandatoryIngredientsList }),

            interactor.changeOnStockIngredients(intent { it.updateOnStockIngredientsList }),

            interactor.changeImage(intent { it.updateImageIntent })
        )
    }

    /**
     * Saving yields strings rather than reducers, so it never passes through viewStateReducer.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
            interactor.saveIntent(intent { it.saveTemplateIntent })
        )
    }

    /**
     * This is a getter, so the store's current state is read each time it is asked for.
     * listModeEnabled is true only when the list style is LIST.
     */
    override val initialValue: BringTemplateCreateViewState
        get() = BringTemplateCreateViewState(
            templateState = interactor.templateStateStore.currentState,
            listModeEnabled = interactor.personalisationManager.listStyle === BringListStyle.LIST,
            columnCountInTilesMode = interactor.columnCount
        )

    /**
     * Keeps the template state store in sync: the initial state on init, the current state otherwise.
     */
    override fun viewStateReducer(
        previousState: BringTemplateCreateViewState,
        changes: CreateTemplateStateReducer
    ): BringTemplateCreateViewState {
        // The base reducer runs first, so the store receives the template state after this change
        // has been applied.
        val viewState = super.viewStateReducer(previousState, changes)
        if (changes is InitStateCreateReducer) {
            interactor.templateStateStore.initialState = viewState.templateState
        } else {
            interactor.templateStateStore.currentState = viewState.templateState
        }
        return viewState
    }
}
