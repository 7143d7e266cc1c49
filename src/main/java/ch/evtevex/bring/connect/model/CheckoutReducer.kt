/*
 * Applies a checkout to the connect model: each checkout product gets its catalog name, and
 * quantities in the existing mapping are rewritten to match the checkout. When the previous model
 * has no mapping, only the checkout products change.
 */
package ch.evtevex.bring.connect.model

import ch.evtevex.bring.catalog.BringLocalizationSystem

class CheckoutReducer(
    private val connectCheckout: BringConnectCheckout,
    private val localizationSystem: BringLocalizationSystem
) : BringConnectModelReducer {

    override fun reduce(previous: BringConnectModel): BringConnectModel {
        val checkoutProductItems = connectCheckout.checkoutProducts.map { product ->
            // The catalog name of the item key; an unknown key comes back as the key itself.
            val name = localizationSystem.getLocalizedString(product.itemId)
            product.copy(itemName = name)
        }

        var updatedMapping = previous.connectMapping
        val currentMapping = updatedMapping

        if (currentMapping != null) {
            var mapping: BringConnectMapping = currentMapping
            val checkoutProducts = connectCheckout.checkoutProducts.map { it.sku to it.quantity }
            // Zeroing first means any sku missing from the checkout ends at 0 instead of keeping
            // an earlier quantity.
            mapping = mapping.copy(
                mappings = mapping.mappings.map { it.zeroQuantities() },
                predictions = mapping.predictions.map { it.copy(mapping = it.mapping.zeroQuantities()) }
            )

            // Example: checkout sku a with quantity 2, mapped under item X, leaves X's product a
            // at 2 and every other product at 0.
            for ((sku, quantity) in checkoutProducts) {
                val item = mapping.mappings.find { it.products.any { it.sku == sku } }?.itemId
                if (item != null) {
                    mapping = mapping.copy(
                        mappings = mapping.mappings.map { it.initQuantityInMapping(item, sku, quantity) }
                    )
                    // Confirmed mappings win, so a sku found there is not also set in predictions;
                    // a sku found in neither is skipped.
                    continue
                }

                val prediction = mapping.predictions.find { it.mapping.products.any { it.sku == sku } }?.mapping?.itemId
                if (prediction != null) {
                    mapping = mapping.copy(
                        predictions = mapping.predictions.map { it.copy(mapping = it.mapping.initQuantityInMapping(prediction, sku, quantity)) }
                    )
                }
            }
            updatedMapping = mapping
        }

        return previous.copy(connectMapping = updatedMapping, connectCheckout = connectCheckout.copy(checkoutProducts = checkoutProductItems))
    }

    /**
     * Sets the quantity on every product with that sku, but only inside mappings whose itemId
     * matches; other mappings come back unchanged.
     */
    private fun ItemProductMapping.initQuantityInMapping(itemId: String, sku: String, quantity: Int): ItemProductMapping {
        return if (this.itemId == itemId) {
            this.copy(products = products.map { product -> if (product.sku == sku) product.copy(quantity = quantity) else product })
        } else {
            this
        }
    }

    private fun ItemProductMapping.zeroQuantities(): ItemProductMapping {
        return this.copy(products = products.map { it.copy(quantity = 0) })
    }
}
