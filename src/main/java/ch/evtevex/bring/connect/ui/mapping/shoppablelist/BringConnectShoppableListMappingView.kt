/*
 * Declares the intent streams the presenter subscribes to: the list whose mapping should load,
 * product detail events, add/remove product events and navigation directions for more results.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppablelist

import androidx.navigation.NavDirections
import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.OpenProductEvent
import ch.evtevex.bring.core.model.BringThemedUserList
import io.reactivex.Observable

interface BringConnectShoppableListMappingView : BringMvpView<BringConnectShoppableListMappingViewState> {

    fun loadMappingForListIntent(): Observable<BringThemedUserList>

    val openMappingProductDetailIntent: Observable<OpenProductEvent>

    fun openMoreResultsIntent(): Observable<NavDirections>

    val addRemoveConnectProductIntent: Observable<AddRemoveProductEventWithMode>
}
