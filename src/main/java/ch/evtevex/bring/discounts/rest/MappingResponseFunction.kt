/*
 * Maps a discounts mapping response to the app model under the provider id fixed at construction;
 * any provider id in the response is ignored.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.discounts.rest.response.BringDiscountsMappingResponse

internal class MappingResponseFunction(private val providerId: String) : Function1<BringDiscountsMappingResponse, BringDiscountsMapping> {

    override fun invoke(mappingResponse: BringDiscountsMappingResponse): BringDiscountsMapping {
        return BringDiscountsService.mapAllDiscountsMappings(providerId, mappingResponse)
    }
}
