/*
 * Connects the shoppable-list mapping screen's intents to the MVI base presenter. Product detail,
 * more results and add/remove product events go to the common interactor as String streams, kept
 * apart from state changes. Loading a list and observing the connect model each yield reducers
 * that update the view state, which starts as a single loading text cell.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppablelist

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingCommonInteractor
import ch.evtevex.bring.connect.ui.mapping.shoppablelist.BringConnectShoppableListMappingViewState.MappingDisplay
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell
import io.reactivex.Observable

class BringConnectShoppableListMappingPresenter(
    private val interactor: BringConnectShoppableListMappingInteractor,
    private val baseInteractor: BringConnectMappingCommonInteractor,
    private val userSettings: BringUserSettings,
    crashReporting: BringCrashReporting
) : BringMviBasePresenterSupportingSideeffects<BringConnectShoppableListMappingView,
        BringConnectShoppableListMappingViewState, BringConnectShoppableMappingStateReducer>(crashReporting, true) {

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
                baseInteractor.openMappingProductDetail(intent { it.openMappingProductDetailIntent }),
                baseInteractor.openMoreResults(intent { it.openMoreResultsIntent() }),
                baseInteractor.addRemoveConnectProduct(intent { it.addRemoveConnectProductIntent }))
    }

    override fun buildIntents(): List<Observable<BringConnectShoppableMappingStateReducer>> {
        return listOf(
                interactor.loadMappingForList(intent { it.loadMappingForListIntent() }),
                interactor.observeBringConnectModel(userSettings.defaultListUUID.orEmpty())
        )
    }

    /**
     * userList starts as null, so MappingLoadedReducer keeps this state unchanged until a
     * MappingLoadingReducer has set a list.
     */
    override fun getInitialValue(): BringConnectShoppableListMappingViewState {
        return MappingDisplay(null,
                MappingSummary(),
                listOf(TextResourceCell(
                        0,
                        R.string.CONNECT_MAPPING_LOADING_TEXT)))
    }
}
