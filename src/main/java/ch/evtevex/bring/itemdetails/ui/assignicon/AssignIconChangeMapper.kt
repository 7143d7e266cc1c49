package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.store.reducer.ClearUserItemIconId
import ch.evtevex.bring.utils.rx.ignoreResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The chosen icon is shown at once (NewIconAssignedReducer); for an item of a list its user icon
 * is then stored (locally cleared first, then assigned through the item details).
 */
class AssignIconChangeMapper(private val interactor: BringAssignIconInteractor) :
	Function<Pair<BringAssignIconViewState, BringItem>, Observable<BringAssignIconReducer>> {

	override fun apply(data: Pair<BringAssignIconViewState, BringItem>): Observable<BringAssignIconReducer> {
		val (viewState, newIcon) = data
		val item = viewState.currentBringItem
		val listUuid = viewState.listUuid
		return if (item != null && listUuid != null) {
			interactor.listContentManager.listContentStore.listContentReducerObserver.onNext(ClearUserItemIconId(item.itemId))

			interactor.listItemDetailsManager.assignUserIcon(listUuid, item, newIcon.itemId)
				.doOnSuccess(AssignIconChangeSuccessConsumer(interactor))
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(AssignIconChangeErrorConsumer(interactor))
				.ignoreResult()
				.toObservable()
				.map<BringAssignIconReducer>(AssignIconNoopMapper)
				.startWithItem(NewIconAssignedReducer(newIcon))
		} else {
			Observable.just(NewIconAssignedReducer(newIcon))
		}
	}
}
