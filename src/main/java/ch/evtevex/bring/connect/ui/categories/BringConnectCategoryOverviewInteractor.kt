/*
 * Supplies the presenter's two streams: loaded categories wrapped as a reducer, and navigation
 * carried out as a side effect.
 */
package ch.evtevex.bring.connect.ui.categories

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import io.reactivex.Observable

class BringConnectCategoryOverviewInteractor(
	private val connectManager: BringConnectManager,
	private val navigator: BringConnectNavigator,
) {

	/**
	 * Wraps each category result from loadAllCategories in a CategoryOverviewLoadedReducer.
	 */
	fun fetchAllCategories(): Observable<out BringConnectCategoryOverviewReducer> {
		return connectManager.loadAllCategories()
			.map<BringConnectCategoryOverviewReducer> { CategoryOverviewLoadedReducer(it) }
			.toObservable()
	}

	/**
	 * Calls the navigator for each tap, then maps the tap to a fixed string, so nothing happens
	 * until the returned stream is subscribed.
	 */
	fun navigate(intent: Observable<ConnectNavigationWithTracking>): Observable<String> {
		return intent
			.doOnNext { navigator.goto(it.navDirections) }
			.map { "navigate" }
	}
}
