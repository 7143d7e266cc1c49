package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.BringTemplateItemDetailInteractor
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.InitReducer
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.TemplateItemDetail

import io.reactivex.rxjava3.functions.Function

/**
 * classId 0 ignores the input and needs a BringItemSearchInteractor owner. Any other value needs a
 * TemplateItemDetail input and a BringTemplateItemDetailInteractor owner. A mismatched pair throws
 * ClassCastException.
 */
class SearchClearTextFunction(
    private val classId: Int,
    private val owner: Any
) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return when (classId) {
            0 -> BringEmptySearchResultReducer(false, (owner as BringItemSearchInteractor).itemPurchaseConditionsToggle)
            else -> {
                val detail = o as TemplateItemDetail
                InitReducer((owner as BringTemplateItemDetailInteractor).localizationSystem, detail.listUuid, detail)
            }
        }
    }
}
