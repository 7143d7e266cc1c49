package ch.evtevex.bring.core.lists.store

import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderInteractor
import ch.evtevex.bring.search.front.ui.BringItemSearchInteractor
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * classId selects the owner type: 0 expects a BringLocalListStore and a list to sort, other values
 * a BringItemSearchInteractor. A mismatched owner throws ClassCastException.
 */
class FinishSyncListFunction(private val classId: Int, private val owner: Any) : Function<Any, Any>, Consumer<Disposable>{
	override fun apply(optionalListContent: Any): Any {
		when (classId) {
			0 -> {var userLists = optionalListContent as List<BringUserList>
				return (owner as BringLocalListStore).sortLists(userLists)
			}
			else -> {
				return (owner as BringItemSearchInteractor).listContentManager.getListContentSnapshotAsync().toObservable()
			}
		}
	}
	/**
	 * Shows a progress dialog on subscribe; owner must be the store finder interactor.
	 */
	override fun accept(disposable: Disposable) {
		(owner as BringDiscountStoreFinderInteractor).navigator.activity.showProgressDialog()
	}
}
