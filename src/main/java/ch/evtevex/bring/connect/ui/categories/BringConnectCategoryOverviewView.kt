/*
 * The contract the presenter sees: rendered view states, plus a relay of navigation requests it
 * subscribes to for side effects.
 */
package ch.evtevex.bring.connect.ui.categories

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import com.jakewharton.rxrelay2.PublishRelay

interface BringConnectCategoryOverviewView : BringMvpView<BringConnectCategoryOverviewViewState> {
	val navigateIntent: PublishRelay<ConnectNavigationWithTracking>
}
