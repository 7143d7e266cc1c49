/*
 * Groups item-to-product mappings from several sources, and allMappings flattens them into one
 * list.
 */
package ch.evtevex.bring.connect.model

data class BringConnectMapping(
  private val mappingIdentification: String,
  val promotions: ItemProductMapping? = null,
  val mappings: List<ItemProductMapping> = emptyList(),
  val predictions: List<PredictionMapping> = emptyList(),
  val additionalPersistedItems: ItemProductMapping? = null,
  val partnerItems: ItemProductMapping? = null,
  val notAvailableItems: List<NotAvailableItem> = emptyList(),
  val recommendationsMappings: List<ItemProductMapping> = emptyList(),
) {

    /**
     * The order is mappings, then each prediction's mapping, promotions, partnerItems and
     * additionalPersistedItems, with nulls dropped. notAvailableItems and recommendationsMappings
     * are left out.
     */
    val allMappings: List<ItemProductMapping>
        get() = ((mappings.asSequence() + predictions.map { it.mapping } + promotions + partnerItems)
        .filterNotNull()
        .toList() + additionalPersistedItems)
        .filterNotNull()
        .toList()
}
