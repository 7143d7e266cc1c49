/*
 * Declares the contract for a delivery options screen: each getter exposes one user action
 * (initial load, paging, day, hour or slot choice, confirmation, zip change) as an Observable, and
 * the view renders BringConnectDeliveryOptionsViewState.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.BringConnectDeliveryDay

import io.reactivex.Observable

import org.joda.time.DateTime

interface BringConnectDeliveryOptionsView : BringMvpView<BringConnectDeliveryOptionsViewState> {
	fun getInitialLoad(): Observable<Boolean>

	fun getPagerIntent(): Observable<List<BringConnectDeliveryDay>>

	fun getDeliveryDaySelected(): Observable<DateTime>

	fun getDeliveryHourSelected(): Observable<String>

	fun getDeliverySlotSelected(): Observable<String>

	fun getConfirmSlot(): Observable<Boolean>

	fun getChangedZipIntent(): Observable<Boolean>
}
