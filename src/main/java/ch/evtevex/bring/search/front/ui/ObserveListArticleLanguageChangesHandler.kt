package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import io.reactivex.rxjava3.functions.Function

/** A reloaded list content (e.g. in a new article language) refreshes the shown predictions. */
class ObserveListArticleLanguageChangesHandler(private val interactor: BringItemSearchInteractor) : Function<BringListContentEvent, BringItemSearchReducer> {
	override fun apply(changedListContent: BringListContentEvent): BringItemSearchReducer {
		return RefreshBringItemsWithNewLanguage(changedListContent.listContent, interactor.itemPurchaseConditionsToggle)
	}
}
