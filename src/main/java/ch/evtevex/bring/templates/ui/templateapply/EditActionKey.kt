/*
 * Maps every view state to the same constant key "edit", whatever the state holds.
 */
package ch.evtevex.bring.templates.ui.templateapply

import io.reactivex.rxjava3.functions.Function

object EditActionKey : Function<BringTemplateApplyViewState, Any> {
    public override fun apply(viewState: BringTemplateApplyViewState): Any {
        return "edit"
    }
}
