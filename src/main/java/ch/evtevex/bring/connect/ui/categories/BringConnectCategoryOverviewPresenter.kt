/*
 * Drives the category overview. It starts from a loading cell, feeds the interactor's category
 * reducers into the view state and, separately, routes the view's navigation taps through the
 * interactor.
 */
package ch.evtevex.bring.connect.ui.categories

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.ui.recyclerview.cells.BringLoadingStateCell
import io.reactivex.Observable

class BringConnectCategoryOverviewPresenter(
	crashReporting: BringCrashReporting,
	private val interactor: BringConnectCategoryOverviewInteractor,
) : BringMviBasePresenterSupportingSideeffects<BringConnectCategoryOverviewView, BringConnectCategoryOverviewViewState, BringConnectCategoryOverviewReducer>(crashReporting, false) {

	/**
	 * The list starts with a single loading cell.
	 */
	override fun getInitialValue() = BringConnectCategoryOverviewViewState(
		cells = listOf(BringLoadingStateCell(viewType = 121)),
	)

	override fun buildIntents(): List<Observable<out BringConnectCategoryOverviewReducer>> {
		return listOf(interactor.fetchAllCategories())
	}

	/**
	 * Kept apart from buildIntents because navigation yields strings rather than reducers.
	 */
	override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
		return listOf(
			interactor.navigate(
				intent { it.navigateIntent }
			)
		)
	}
}
