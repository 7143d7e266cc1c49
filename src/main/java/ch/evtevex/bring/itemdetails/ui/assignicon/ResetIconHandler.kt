/*
 * Resets the item's user icon by emitting the reset reducer first, so the chooser updates at once,
 * then mapping the backend reset result to the no-op reducer. Without an item or list, only the
 * local reducer is emitted.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ResetIconHandler(private val interactor: BringAssignIconInteractor) : Function<BringAssignIconViewState, Observable<BringAssignIconReducer>> {

	override fun apply(viewState: BringAssignIconViewState): Observable<BringAssignIconReducer> {
		val item = viewState.currentBringItem
		val listUuid = viewState.listUuid
		val resetReducer = ResetIconReducer
		return if (item != null && listUuid != null) {
			interactor.listItemDetailsManager.resetUserIcon(listUuid, item)
				.toObservable()
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(ResetIconErrorConsumer(interactor))
				.map<BringAssignIconReducer>(ResetIconSuccessMapper)
				.startWithItem(resetReducer)
		}
		else {
			Observable.just(resetReducer)
		}
	}
}
