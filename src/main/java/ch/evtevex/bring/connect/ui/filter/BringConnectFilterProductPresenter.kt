/*
 * Connects the filter view's intent streams to the interactor for the MVI base presenter.
 * Navigation goes into the side-effect list and the five filter streams go into the reducer list.
 * The screen starts with no cells, and then one reducer built from the model already loaded in the
 * manager is emitted.
 */
package ch.evtevex.bring.connect.ui.filter

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.Observable

class BringConnectFilterProductPresenter(private val interactor: BringConnectFilterProductInteractor,
                                         crashReporting: BringCrashReporting)
    : BringMviBasePresenterSupportingSideeffects<BringConnectFilterProductView, BringConnectFilterProductViewState, BringConnectFilterProductReducer>(crashReporting, false) {

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
                interactor.navigate(intent { it.navigationIntent })
        )
    }

    override fun buildIntents(): List<Observable<out BringConnectFilterProductReducer>> {
        return listOf(
                interactor.applyCategoryFilter(intent { it.onCategorySelected }),
                interactor.applyBrandFilter(intent { it.onBrandSelected }),
                interactor.applyCharacteristicFilter(intent { it.onCharacteristicSelected }),
                interactor.resetFilters(intent { it.filterResetIntent }),
                interactor.reloadFilters(intent { it.reloadFiltersFromMemoryIntent })
        )
    }

    override fun getInitialValue(): BringConnectFilterProductViewState = BringConnectFilterProductViewState(emptyList())

    /**
     * Emits at once and makes no request, so results already held by the manager appear before any
     * filter is touched.
     */
    override fun initialDataLoad(): Observable<out BringConnectFilterProductReducer> {
        return Observable.just(interactor.loadFiltersFromModel())
    }
}
