/*
 * Wraps mapStorefront as a Kotlin function object, converting a storefront response into the
 * storefront model wherever a function value is expected.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectStorefrontResponse

private object StorefrontResponseMapper : (BringConnectStorefrontResponse) -> BringConnectStorefront {

    override fun invoke(storefrontResponse: BringConnectStorefrontResponse): BringConnectStorefront =
        mapStorefront(storefrontResponse)
}
