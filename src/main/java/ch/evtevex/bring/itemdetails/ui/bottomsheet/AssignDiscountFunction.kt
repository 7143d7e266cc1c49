package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyViewState
import ch.evtevex.bring.templates.ui.templateapply.TemplateNoopReducer
import ch.evtevex.bring.templates.ui.templateapply.TemplateRemovedReducer

import io.reactivex.rxjava3.functions.Function

/**
 * classId selects both the behaviour and the owner type. 0 expects a BringItemDetailsInteractor,
 * and any other value expects a BringTemplateApplyViewState.
 */
class AssignDiscountFunction constructor(private val classId: Int, private val owner: Any) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        when (classId) {
            0 -> {
            o as AssignOrRemoveDiscountFromListEvent
            // Returns the manager's stream, not a reducer. Each result becomes the constant
            // string.
            return (owner as BringItemDetailsInteractor).discountsManager.addOrRemoveDiscounts(o.discount, o.currentStatus).map(AssignDiscountResultMapper)
            }
            else -> {
            // A null input reaches the else branch and throws NoWhenBranchMatchedException.
            val isPremium = o as Boolean?
            return when {
                isPremium == true -> TemplateNoopReducer
                isPremium == false -> TemplateRemovedReducer((owner as BringTemplateApplyViewState).template)
                else -> throw NoWhenBranchMatchedException()
            }
            }
        }
    }
}
