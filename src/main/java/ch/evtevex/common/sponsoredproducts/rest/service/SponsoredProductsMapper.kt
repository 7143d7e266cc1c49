/*
 * Defines a single-method contract that converts a sponsored-products REST response into the
 * SponsoredProducts model.
 */
package ch.evtevex.common.sponsoredproducts.rest.service

import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse

interface SponsoredProductsMapper {
    /**
     * Null or empty input handling is left to each implementation.
     */
    fun map(response: SponsoredProductsResponse): SponsoredProducts
}
