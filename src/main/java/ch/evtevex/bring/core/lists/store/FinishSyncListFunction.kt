package ch.evtevex.bring.core.lists.store

import ch.evtevex.bring.core.model.BringUserList
import io.reactivex.rxjava3.functions.Function

/**
 * Sorts the synced lists into the order the user gave them.
 */
class FinishSyncListFunction(private val store: BringLocalListStore) : Function<List<BringUserList>, List<BringUserList>> {
	override fun apply(userLists: List<BringUserList>): List<BringUserList> {
		return store.sortLists(userLists)
	}
}
