/*
 * Turns a backend ads response into a set of single ad responses, as a function object that is
 * invoked like a call.
 */
package ch.evtevex.bring.ad.sponsoredproduct.store

import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse
import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse.BringSponsoredProductResponse

private object AdsFromBackendFilter : (BringSponsoredProductsResponse) -> Set<BringSponsoredProductResponse> {

	// Keeps only ads that have the required fields and are active today.
	override operator fun invoke(fromBackend: BringSponsoredProductsResponse): Set<BringSponsoredProductResponse> {
		// filterNot drops an ad when either check fails, so an ad survives only if both pass.
		// toSet then merges equal responses.
		return fromBackend.ads
			.filterNot { adResponse ->
				!adResponse.hasMinimumRequiredFields() ||
					!adResponse.isLocalDateActiveNow(adResponse.activeFrom, adResponse.activeTo)
			}
			.toSet()
	}
}
