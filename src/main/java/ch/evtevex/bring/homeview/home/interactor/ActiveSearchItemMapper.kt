/*
 * Pairs the item fixed at construction with each list content it receives, giving the (item,
 * content) pair that ActiveSearchItemChangedMapper expects.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent

import io.reactivex.rxjava3.functions.Function

internal class ActiveSearchItemMapper(private val item: BringItem) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return item to (t as BringListContent)
    }
}
