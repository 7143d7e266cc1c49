/*
 * Builds an ItemProductMapping from product responses in two steps: mapConnectProducts converts
 * them to models, then ProductsMapping.getPersistedMapping builds the mapping from those models.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.model.ProductsMapping
import ch.evtevex.bring.connect.rest.retrofit.response.ConnectProductResponse
import io.reactivex.functions.Function

internal object PersistedMappingMapper : Function<List<ConnectProductResponse>, ItemProductMapping> {
	override fun apply(it: List<ConnectProductResponse>): ItemProductMapping = ProductsMapping.getPersistedMapping(
		mapConnectProducts(it)
	)
}
