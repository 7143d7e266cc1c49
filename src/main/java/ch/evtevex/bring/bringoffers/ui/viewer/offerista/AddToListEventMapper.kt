package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the result of an add or remove list action into the name of the event's discount, which
 * the list action banner shows. The result value itself is not used.
 */
internal class AddToListEventMapper(private val event: AddToListEvent) : Function<Any, String> {
  override fun apply(ignored: Any): String {
    return event.discount.name
  }
}
