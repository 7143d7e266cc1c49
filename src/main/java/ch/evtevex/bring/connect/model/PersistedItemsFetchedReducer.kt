/*
 * Reducer that replaces the persisted products with the fetched ones, keyed by sku, and recomputes
 * the summary with the model's partner config.
 */
package ch.evtevex.bring.connect.model

class PersistedItemsFetchedReducer(private val connectProducts: List<ConnectProduct>) : BringConnectModelReducer {

    override fun reduce(previous: BringConnectModel): BringConnectModel {
        // Duplicate skus keep the last product.
        val persistedProducts = connectProducts.associateBy { it.sku }
        val mappingSummary = previous.mappingSummary.updateWithQuanitites(previous.partnerConfig, persistedProducts)
        return previous.copy(mappingSummary = mappingSummary, persistedSkuProducts = persistedProducts)
    }
}
