/*
 * Saves the list order only when the view state carries a new one: it tracks the change,
 * serializes newOrder to JSON with the settings store's Gson, stores it under listOrder on the
 * backend and locally, then reloads the chooser. Without a new order nothing is tracked or saved;
 * only a finished-loading reducer is emitted.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.mvi.BringMviReducer

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Saves a changed list order and reloads the chooser afterwards.
 */
class BringHomeListChooserInteractorSaveListOrderSaver(
	val interactor: BringHomeListChooserInteractor,
) : Function<BringListChooserViewState, Single<BringMviReducer<BringListChooserViewState>>> {
	override fun apply(viewState: BringListChooserViewState): Single<BringMviReducer<BringListChooserViewState>> {
		val newOrder = viewState.newOrder
		return if (newOrder != null) {
			interactor.userBehaviourTracker.trackListChooserChangeOrder()
			val localUserSettingsStore = interactor.localUserSettingsStore
			val listOrderJson = localUserSettingsStore.gson.toJson(newOrder)
			localUserSettingsStore.saveSettingOnBackendAndProcessLocally("listOrder", listOrderJson)
				.map(BringHomeListChooserInteractorSaveListOrderReloadReducer(interactor))
		} else Single.just(ListChooserFinishedLoadingReducer)
	}
}
