/*
 * Declares the mapping screen's view contract. The view renders BringConnectMappingViewState and
 * exposes each user action as an Observable. An action carries either a Boolean signal or its
 * event data, such as a mapping, product event, area string or navigation target.
 */
package ch.evtevex.bring.connect.ui.mapping

import androidx.navigation.NavDirections
import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.OpenProductEvent
import io.reactivex.Observable

interface BringConnectMappingView : BringMvpView<BringConnectMappingViewState> {
	val mappingContinueIntent: Observable<Boolean>
	val itemProductMappingFeedbackIntent: Observable<ItemProductMapping>
	val addRemoveConnectProductIntent: Observable<AddRemoveProductEventWithMode>
	val openPromotionsOverview: Observable<Boolean>
	val openAddProductManually: Observable<Boolean>
	/**
	 * Emits ready NavDirections, so the target is fixed where the event is raised.
	 */
	val openMoreProducts: Observable<NavDirections>
	val closeAndCleanIntent: Observable<Boolean>
	val areaSelectedIntent: Observable<String>
	val openMappingProductDetailIntent: Observable<OpenProductEvent>
}
