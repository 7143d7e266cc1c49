/*
 * Gives the fixed label "open linkout" for any view state, ignoring its contents.
 */
package ch.evtevex.bring.templates.ui.templateapply

import io.reactivex.rxjava3.functions.Function

internal object OpenLinkoutLabelFunction : Function<BringTemplateApplyViewState, String> {
    override fun apply(viewState: BringTemplateApplyViewState) = "open linkout"
}
