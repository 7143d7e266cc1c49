/*
 * Ignores the saved flag and emits the SKU of the product given at construction.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.ConnectProduct

import io.reactivex.functions.Function

internal class ProductSkuMapper(private val connectProduct: ConnectProduct) : Function<Boolean, String> {
    override fun apply(saved: Boolean): String = connectProduct.sku
}
