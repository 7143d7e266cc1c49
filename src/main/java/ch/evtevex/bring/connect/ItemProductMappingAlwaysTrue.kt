/*
 * Maps every item product mapping to true regardless of its contents, for steps that need only a
 * boolean signal.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.ItemProductMapping

import io.reactivex.functions.Function

object ItemProductMappingAlwaysTrue : Function<ItemProductMapping, Boolean> {
    override fun apply(itemProductMapping: ItemProductMapping): Boolean = true
}
