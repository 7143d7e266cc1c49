/*
 * Declares the storefront screen's contract as RxJava streams, one per user action or lifecycle
 * signal, which a presenter subscribes to while it renders BringConnectStorefrontViewState through
 * the BringMvpView base. Most inputs are properties, but checkout and search are functions. Each
 * stream's element type is the payload of its action, such as the chosen product, delivery area,
 * voucher or deep link string.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.BringConnectDeliveryArea
import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemovStorefrontProductEvent

import io.reactivex.Observable

interface BringConnectStorefrontView : BringMvpView<BringConnectStorefrontViewState> {

	val fragmentVisible: Observable<Boolean>

	val accountOpenIntent: Observable<Boolean>

	val openProductDetailIntent: Observable<ConnectProduct>

	val onAreaSelectedIntent: Observable<BringConnectDeliveryArea>

	val addRemoveProduct: Observable<AddRemovStorefrontProductEvent>

	val zipCodeChangedIntent: Observable<Boolean>

	val navigationIntent: Observable<ConnectNavigationWithTracking>

	val deeplinkOpenIntent: Observable<String>

	val onRefresh: Observable<Boolean>

	val voucherApplyIntent: Observable<BringConnectStorefront.SlideItem.Voucher>

	fun checkoutIntent(): Observable<Boolean>

	fun searchIntent(): Observable<String>
}
