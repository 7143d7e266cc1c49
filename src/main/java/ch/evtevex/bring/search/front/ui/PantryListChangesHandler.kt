package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.model.BringUserList
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * One handler serves two roles: accept needs target to be a BringLocalListStore, apply a
 * BringItemSearchInteractor, else the cast throws.
 */
class PantryListChangesHandler(private val target: Any) : Consumer<BringUserList>, Function<List<BringUserList>, Any> {
	
	override fun accept(it: BringUserList) {
		(target as BringLocalListStore).bringUserListDao.addOrUpdate(it)
	}
	
	override fun apply(it: List<BringUserList>): Any {
		return it.let { myLists ->
			UpdatePantryPredictionsReducer(myLists, (target as BringItemSearchInteractor).itemPurchaseConditionsToggle)
		}
	}
}
