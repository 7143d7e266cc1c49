/*
 * Drives the connect mapping screen as an MVI presenter. It starts in a loading state with the
 * partner logo and takes its first reducers from the mapping load. It then merges in three reducer
 * streams, and routes eight more view intents to the mapping interactor or the common interactor,
 * where they produce only string side effects.
 */
package ch.evtevex.bring.connect.ui.mapping

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import io.reactivex.Observable

class BringConnectMappingPresenter(
    private val interactor: BringConnectMappingInteractor,
    private val baseInteractor: BringConnectMappingCommonInteractor,
    private val connectManager: BringConnectManager,
    private val userSettings: BringUserSettings,
    crashReporting: BringCrashReporting,
) : BringMviBasePresenterSupportingSideeffects<BringConnectMappingView, BringConnectMappingViewState, BringConnectMappingStateReducer>(crashReporting, true) {

    override fun initialDataLoad(): Observable<out BringConnectMappingStateReducer> {
        return interactor.loadMapping()
    }

    /**
     * Each stream emits reducers that change the view state. The delivery-area stream is fed by
     * the user setting for changing the connect delivery area, not by a view intent.
     */
    override fun buildIntents(): List<Observable<BringConnectMappingStateReducer>> {
        return listOf(
            interactor.observeBringConnectModel(userSettings.bringListUuid.orEmpty()),
            interactor.whenUserUpdatesDeliveryArea(userSettings.changeConnectDeliveryArea),
            interactor.areaSelected(intent { it.areaSelectedIntent })
        )
    }

    /**
     * These streams emit strings instead of reducers, so navigation, feedback and adding or
     * removing products are handled as side effects rather than as state changes.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
            interactor.closeAndClean(intent { it.closeAndCleanIntent }),
            interactor.mappingContinue(intent { it.mappingContinueIntent }),
            baseInteractor.openMappingProductDetail(intent { it.openMappingProductDetailIntent }),
            interactor.itemProductMappingFeedback(intent { it.itemProductMappingFeedbackIntent }),
            interactor.openPromotionsOverview(intent { it.openPromotionsOverview }),
            interactor.openAddProduct(intent { it.openAddProductManually }),
            baseInteractor.openMoreResults(intent { it.openMoreProducts }),
            baseInteractor.addRemoveConnectProduct(intent { it.addRemoveConnectProductIntent })
        )
    }

    override fun getInitialValue(): BringConnectMappingViewState {
        return BringConnectMappingViewState.MappingLoading(
            connectManager.partnerConfig.partnerLogo
        )
    }
}
