/*
 * Binds the template mapping screen's view streams to interactor calls for an MVI loop. Four
 * streams only trigger actions: opening a product, opening more results, adding or removing a
 * product, and opening the template link. The template-loading stream is the only one that
 * produces reducers, which change the state. The initial state is shown until the first reducer
 * arrives.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppabletemplate

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingCommonInteractor
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.ui.recyclerview.cells.TextCell
import io.reactivex.Observable

class BringConnectShoppableTemplateMappingPresenter(
    private val interactor: BringConnectShoppableTemplateMappingInteractor,
    private val baseInteractor: BringConnectMappingCommonInteractor,
    crashReporting: BringCrashReporting,
) : BringMviBasePresenterSupportingSideeffects<BringConnectShoppableTemplateMappingView, BringConnectShoppableTemplateMappingViewState, BringConnectShoppableTemplateMappingStateReducer>(crashReporting, true) {

    /**
     * Streams listed here run only for their effects and are kept out of the reducer stream built
     * below.
     */
    override fun buildSideEffectOnlyIntents() = listOf(
        baseInteractor.openMappingProductDetail(intent { it.openMappingProductDetailIntent }),
        baseInteractor.openMoreResults(intent { it.openMoreResultsIntent() }),
        baseInteractor.addRemoveConnectProduct(intent { it.addRemoveConnectProductIntent }),
        interactor.openTemplateLinkout(intent { it.openTemplateLinkout() })
    )

    override fun buildIntents(): List<Observable<BringConnectShoppableTemplateMappingStateReducer>> = listOf(
        interactor.loadMappingForTemplate(intent { it.loadMappingForTemplateIntent() })
    )

    /**
     * Starts as a display with no template, an empty summary and one placeholder text cell with id
     * 0, so the list has a row before anything loads.
     */
    override fun getInitialValue(): BringConnectShoppableTemplateMappingViewState {
        return BringConnectShoppableTemplateMappingViewState.MappingDisplay(
            null,
            MappingSummary(),
            listOf(TextCell(0, "loading template "))
        )
    }

}
