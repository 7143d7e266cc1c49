package ch.evtevex.bring.core.listcontent.store

import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import ch.evtevex.bring.core.listcontent.model.BringItemIdentifier
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.store.reducer.createOrUpdateItemInCatalog
import ch.evtevex.bring.utils.BringTicToc
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import timber.log.Timber

class BringListContentStore(var listContent: BringListContent = BringListContent()) {

	val listContentReducerObserver: Subject<BringListContentChangeReducer>

	init {
		// toSerialized lets onNext be called from several threads without overlapping emissions.
		listContentReducerObserver = PublishSubject.create<BringListContentChangeReducer>().toSerialized()
	}

	fun updateBringItemSpecification(item: BringItem, newSpecification: String): BringItem {
		// Prefers the stored copy with the same uuid; without a uuid, or with no match, the passed
		// item is used.
		val bringItem = item.uuid?.let { listContent.getItemByUuid(it) } ?: item
		// The change check uses the chosen item's specification; if it is equal the item comes
		// back uncopied.
		return if (bringItem.specification != newSpecification) bringItem.copy(specification = newSpecification) else bringItem
	}

	/**
	 * Selects an item, creating or updating it in the catalog
	 * @return true/false if it was being moved (false if it was already to be purchased)
	 */
	fun selectItemInListContent(identifier: BringItemIdentifier, itemSpecification: String?, newAttributes: List<BringItemAttribute>): Pair<BringItem, Boolean> {
		Timber.v("selecting item $identifier")
		val tictoc = BringTicToc(System.currentTimeMillis(), null, "selectItemInListContent")
		val updateMutateSelectItemResult = createOrUpdateItemInCatalog(listContent,
				identifier,
				itemSpecification
		) { item: BringItem ->
			item.copy(
					specification = itemSpecification ?: "",
					attributes = newAttributes
			)
		}
		val updatedSelectItem = updateMutateSelectItemResult.first
		val updatedListContent = updateMutateSelectItemResult.second
		val isPurchaseOperation = updatedListContent.isInToBePurchased(updatedSelectItem)
		tictoc.toc()
		// The flag is true when the updated content does not hold the item among the items to be
		// purchased.
		return Pair(updatedSelectItem, !isPurchaseOperation)
	}
}
