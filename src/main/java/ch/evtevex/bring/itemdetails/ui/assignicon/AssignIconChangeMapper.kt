package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.store.reducer.ClearUserItemIconId
import ch.evtevex.bring.play.billing.InAppProductQueryStatus
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.utils.rx.ignoreResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * With the assign-icon interactor, data must be Pair(view state, new icon item) and an Observable
 * of reducers is returned.
 */
class AssignIconChangeMapper(private val delegate: Any) : Function<Any, Any> {
	
	override fun apply(data: Any): Any {
		return when (delegate) {
			is BringAssignIconInteractor -> {
				val currentBringItem = data as Pair<*, *>
				val viewState = currentBringItem.first as BringAssignIconViewState
				val newIcon = currentBringItem.second as BringItem
				val item = viewState.currentBringItem
				val listUuid = viewState.listUuid
				// Without an item or list uuid nothing is sent; only the new icon is shown.
				if (item != null && listUuid != null) {
					// clear the current user icon locally before assigning the new one
					delegate.listContentManager.listContentStore.listContentReducerObserver.onNext(ClearUserItemIconId(item.itemId))
					
					// NewIconAssignedReducer is emitted first so the screen updates before the
					// request ends. Completion maps to a noop reducer. The toast runs after
					// observeOn, on the main thread.
					delegate.listItemDetailsManager.assignUserIcon(listUuid, item, newIcon.itemId)
						.doOnSuccess(AssignIconChangeSuccessConsumer(delegate))
						.observeOn(AndroidSchedulers.mainThread())
						.doOnError(AssignIconChangeErrorConsumer(delegate))
						.ignoreResult()
						.toObservable().map<BringAssignIconReducer>(AssignIconNoopMapper)
						.startWithItem(NewIconAssignedReducer(newIcon))
				}
				else {
					Observable.just(NewIconAssignedReducer(newIcon))
				}
			}
			else -> Pair(data as InAppProductQueryStatus, delegate as BringPremiumActivatorConfig)
		}
	}
}
