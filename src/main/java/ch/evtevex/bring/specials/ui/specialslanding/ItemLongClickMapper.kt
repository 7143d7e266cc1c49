/*
 * Maps the Unit returned by a long click to a label that embeds the clicked item's string form;
 * any other input throws on the cast.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.ui.event.SpecialsItemEvent

import io.reactivex.rxjava3.functions.Function

import kotlin.Unit

internal class ItemLongClickMapper(private val clickEvent: SpecialsItemEvent) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        it as Unit
        return "Open item details for ${clickEvent.bringItem}"
    }
}
