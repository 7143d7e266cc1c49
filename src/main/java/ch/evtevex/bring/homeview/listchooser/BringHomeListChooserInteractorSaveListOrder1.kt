package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

// classId 0 saves a changed list order, any other value maps to the name of the event's discount
class BringHomeListChooserInteractorSaveListOrder1(
	val classId: Int,
	val target: Any,
) : Function<Any, Any> {
	override fun apply(value: Any): Any {
		return when (classId) {
			0 -> {
				val viewState = value as BringListChooserViewState
				val interactor = target as BringHomeListChooserInteractor
				val newOrder = viewState.newOrder
				// Without a new order nothing is saved or tracked, and loading simply finishes.
				if (newOrder != null) {
					interactor.userBehaviourTracker.trackListChooserChangeOrder()
					val localUserSettingsStore = interactor.localUserSettingsStore
					// The order is saved as JSON under "listOrder" on the backend and locally, and
					// only then is the state reloaded.
					val listOrderJson = localUserSettingsStore.gson.toJson(newOrder)
					localUserSettingsStore.saveSettingOnBackendAndProcessLocally("listOrder", listOrderJson)
						.map(BringHomeListChooserInteractorSaveListOrder11(interactor))
				} else Single.just(ListChooserFinishedLoadingReducer)
			}
			else -> {
				// The Optional is only type-checked. The result is the name of the event's
				// discount.
				value as Optional<*>
				(target as AddToListEvent).discount.name
			}
		}
	}
}
