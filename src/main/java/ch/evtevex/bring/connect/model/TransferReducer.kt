package ch.evtevex.bring.connect.model

import ch.evtevex.bring.core.listcontent.model.BringListContent

/**
 * Updates the [BringConnectTransfer] of the model with the [productsWithQuantity] that have a quantity above zero
 *
 * @param connectTransfer the [BringConnectTransfer] to put into the model with the new products
 * @param productsWithQuantity the current [ConnectProduct]s that should be transferred
 * @param listContent The latest [BringListContent] for using the itemName as product name fallback
 */
internal class TransferReducer(
    private val connectTransfer: BringConnectTransfer,
    private val productsWithQuantity: Map<String, ConnectProduct>,
    private val listContent: BringListContent
) : BringConnectModelReducer {

    override fun reduce(previous: BringConnectModel): BringConnectModel {
        // Products with zero or negative quantity are dropped, and the map keys are ignored.
        val products = productsWithQuantity.values.filter { it.quantity > 0 }
        val connectBasketCheckoutProducts = products.map(::mapModelProductToBasketCheckoutProduct)

        // The transfer's product list is replaced, not merged with the previous one.
        return previous.copy(connectTransfer = connectTransfer.copy(transferProducts = connectBasketCheckoutProducts))
    }

    @Suppress("ComplexMethod")
    private fun mapModelProductToBasketCheckoutProduct(connectProduct: ConnectProduct): ConnectBasketCheckoutProduct {
        val itemId = connectProduct.itemId
        // Falls back to the item id when the list has no matching item.
        val itemName = listContent.getItemByItemId(connectProduct.itemId)?.name
            ?: connectProduct.itemId
        val attributes = connectProduct.attributes
        // Arguments are positional, so their order must match the constructor. A null old price
        // becomes 0.0. The total is price times quantity, e.g. 2.5 * 3 = 7.5.
        return ConnectBasketCheckoutProduct(
            connectProduct.sku,
            connectProduct.image,
            connectProduct.onStock,
            connectProduct.stock,
            itemId,
            connectProduct.name,
            connectProduct.price,
            connectProduct.currency,
            connectProduct.quantity,
            connectProduct.unit,
            connectProduct.specialOffer,
            connectProduct.oldPrice ?: 0.0,
            connectProduct.price * connectProduct.quantity,
            connectProduct.brand,
            connectProduct.packing,
            connectProduct.depositType,
            attributes,
            connectProduct.basePrice,
            itemName
        )
    }
}
