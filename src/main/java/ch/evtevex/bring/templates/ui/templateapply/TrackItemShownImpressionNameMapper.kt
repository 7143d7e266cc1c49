/*
 * Maps every impression event to the fixed side-effect label "itemShown", ignoring the event's
 * content.
 */
package ch.evtevex.bring.templates.ui.templateapply

import io.reactivex.rxjava3.functions.Function

object TrackItemShownImpressionNameMapper : Function<TemplateApplyImpressionEvent, String> {
    override fun apply(it: TemplateApplyImpressionEvent) = "itemShown"
}
