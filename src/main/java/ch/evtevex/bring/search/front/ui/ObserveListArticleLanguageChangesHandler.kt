package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.BringTemplateItemDetailActivity
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * accept needs target to be a BringTemplateItemDetailActivity, apply a BringItemSearchInteractor;
 * the wrong type throws ClassCastException.
 */
class ObserveListArticleLanguageChangesHandler(private val target: Any) : Function<BringListContentEvent, Any>, Consumer<Unit> {
	override fun accept(t: Unit) {
		(target as BringTemplateItemDetailActivity).viewBinding.etSpecificationText.clearFocus()
	}

	override fun apply(it: BringListContentEvent): Any {
		return it.let {changedListContent ->
			RefreshBringItemsWithNewLanguage(changedListContent.listContent, (target as BringItemSearchInteractor).itemPurchaseConditionsToggle)
		}
	}
}
