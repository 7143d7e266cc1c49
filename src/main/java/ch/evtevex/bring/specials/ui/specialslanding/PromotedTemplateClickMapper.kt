/*
 * Maps the Unit returned by opening a promoted template to a label naming that template's uuid;
 * the event is fixed when the mapper is built.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.ui.event.SpecialsEvent

import io.reactivex.rxjava3.functions.Function

import kotlin.Unit

internal class PromotedTemplateClickMapper(
    private val event: SpecialsEvent.SpecialsPromotedTemplateEvents,
) : Function<Any, String> {

    override fun apply(it: Any): String {
        it as Unit
        return "Open item promoted template for ${event.promotedTemplateEvent.uuid}"
    }
}
