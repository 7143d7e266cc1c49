/*
 * Connects the view's intents to the interactor and feeds the resulting reducers into a view state
 * that starts as a loading placeholder. Each user action has its own interactor method. Confirming
 * a slot is handled apart from the others because it emits strings as side effects and never
 * changes the state.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.ui.recyclerview.cells.BringLoadingStateCell

import io.reactivex.Observable

import javax.inject.Inject

import org.joda.time.DateTime

class BringConnectDeliveryOptionsPresenter @Inject constructor(private val interactor: BringConnectDeliveryOptionsInteractor,
															   crasLogReporting: BringCrashReporting,
															   connectManager: BringConnectManager) : BringMviBasePresenterSupportingSideeffects<BringConnectDeliveryOptionsView, BringConnectDeliveryOptionsViewState, BringConnectDeliveryOptionsReducer>(crasLogReporting, false) {

	/**
	 * The list shows only the loading cell, the selected day is today, and the other fields stay
	 * empty until the initial load replaces them.
	 */
	override fun getInitialValue(): BringConnectDeliveryOptionsViewState {
		return BringConnectDeliveryOptionsViewState(
				listOf(BringLoadingStateCell(12)),
				DateTime.now(),
				null,
				null,
				"",
				emptyList()
		)
	}

	/**
	 * Each interactor method turns one view intent stream into reducers that rebuild the state.
	 */
	override fun buildIntents(): List<Observable<out BringConnectDeliveryOptionsReducer>> =
			listOf(
					interactor.loadDeliveryOptions(intent { it.getInitialLoad() }),
					interactor.deliveryDaySelected(intent { it.getDeliveryDaySelected() }),
					interactor.deliveryHourSelected(intent { it.getDeliveryHourSelected() }),
					interactor.deliverySlotSelected(intent { it.getDeliverySlotSelected() }),
					interactor.onChangedZip(intent { it.getChangedZipIntent() }),
					interactor.loadMoreDays(intent { it.getPagerIntent() })
			)

	/**
	 * Slot confirmation yields only string side effects, so it never passes through a reducer.
	 */
	override fun buildSideEffectOnlyIntents(): List<Observable<String>> = listOf(interactor.confirmDeliverySlot(intent { it.getConfirmSlot() }))
}
