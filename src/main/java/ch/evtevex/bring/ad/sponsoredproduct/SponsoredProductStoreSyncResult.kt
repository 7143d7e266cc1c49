/*
 * Groups three sets of sponsored products: all of them, those added and those removed.
 */
package ch.evtevex.bring.ad.sponsoredproduct

data class SponsoredProductStoreSyncResult(
	val allSponsoredProducts: Set<BringSponsoredProduct>,
	val addedSponsoredProducts: Set<BringSponsoredProduct>,
	val removedSponsoredProducts: Set<BringSponsoredProduct>,
)
