package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * As a Consumer the delegate must be the premium activator interactor; as a Function, the
 * assign-icon interactor. A mismatch throws ClassCastException.
 */
class ResetIconHandler(private val delegate: Any) : Function<BringAssignIconViewState, Observable<BringAssignIconReducer>>, Consumer<Optional<*>> {
	override fun accept(it: Optional<*>) {
		val interactor = delegate as BringPremiumActivatorInteractor
		interactor.trackEvent("confirmationView")
	}
	
	override fun apply(viewState: BringAssignIconViewState): Observable<BringAssignIconReducer> {
		val item = viewState.currentBringItem
		val listUuid = viewState.listUuid
		val resetReducer = ResetIconReducer
		// The reset reducer is emitted before the request so the icon resets at once; success then
		// maps to a noop reducer.
		return if (item != null && listUuid != null) {
			val interactor = delegate as BringAssignIconInteractor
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
