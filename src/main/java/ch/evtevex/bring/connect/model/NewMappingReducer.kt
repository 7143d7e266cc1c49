/*
 * Reducer that installs a freshly loaded mapping together with the list id and catalog locale.
 * Every product list in it is reordered by the quantities of the previous model's persisted
 * products, and the summary is recomputed from those same persisted products rather than from the
 * new mapping.
 */
package ch.evtevex.bring.connect.model

import java.util.Locale

class NewMappingReducer(private val partnerConfig: BringConnectPartner,
                        private val newMapping: BringConnectMapping,
                        private val catalogLanguage: Locale,
                        private val listUuid: String) : BringConnectModelReducer {

    override fun reduce(previous: BringConnectModel): BringConnectModel {
        val mappingSummary = previous.mappingSummary.updateWithQuanitites(partnerConfig, previous.persistedSkuProducts)
        val products = previous.persistedSkuProducts

        return previous.copy(
          listUuid = listUuid,
          articleCatalogLocale = catalogLanguage,
          mappingSummary = mappingSummary,
          connectMapping = newMapping.copy(
            promotions = newMapping.promotions.getSortedProductsItemMapping(products),
            mappings = newMapping.mappings.mapNotNull { it.getSortedProductsItemMapping(products) },
            predictions = newMapping.predictions.map { prediction ->
                prediction.mapping.getSortedProductsItemMapping(products)?.let {
                    prediction.copy(mapping = it)
                } ?: prediction
            },
            additionalPersistedItems = newMapping.additionalPersistedItems.getSortedProductsItemMapping(products),
            partnerItems = newMapping.partnerItems.getSortedProductsItemMapping(products)
          )
        )
    }

    /**
     * Returns null only when the receiver is null, which lets mapNotNull drop null mappings.
     */
    private fun ItemProductMapping?.getSortedProductsItemMapping(persistedProducts: Map<String, ConnectProduct>): ItemProductMapping? {
        return this?.copy(products = this.products.persistedSorted(persistedProducts))
    }

    /**
     * Stable descending sort by persisted quantity, falling back to the product's own quantity;
     * quantities 0, 2, 1 become 2, 1, 0, and ties keep their order.
     */
    private fun List<ConnectProduct>.persistedSorted(persistedProducts: Map<String, ConnectProduct>) =
      sortedByDescending { persistedProducts.getProductOrDefault(it.sku, it).quantity }
}
