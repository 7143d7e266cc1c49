/*
 * Toolbar display values; every field is optional, and the colour defaults to 0.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

data class ProviderToolbarConfiguration(
   val backgroundImageUrl: String? = null,
   val providerIconUrl: String? = null,
   val backgroundColor: Int = 0,
   val providerName: String? = null,
   val providerStoreAddress: String? = null
)
