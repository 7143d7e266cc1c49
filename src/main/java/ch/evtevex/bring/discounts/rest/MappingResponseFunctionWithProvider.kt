/*
 * Does the same mapping as MappingResponseFunction for fetchMappingDiscountsForPath: the response
 * is converted under the constructor's provider id, whatever id the body carries.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.discounts.rest.response.BringDiscountsMappingResponse

internal class MappingResponseFunctionWithProvider(private val providerId: String) : Function1<BringDiscountsMappingResponse, BringDiscountsMapping> {

    override fun invoke(mappingResponse: BringDiscountsMappingResponse): BringDiscountsMapping {
        return BringDiscountsService.mapAllDiscountsMappings(providerId, mappingResponse)
    }
}
