/*
 * Combines the result for the fallback path (first argument) with the result for the auto-open ids
 * (second argument). Two present lists are merged field by field, with the specific list
 * preferred. When only one list is present, it is passed on. A success wins over a failure, even a
 * success holding an empty Optional. When both sides fail, a network failure is preferred.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.BrochureList
import io.reactivex.rxjava3.functions.BiFunction
import java.util.Optional

class BrochureListMerger : BiFunction<NetworkResult<Optional<BrochureList>>, NetworkResult<Optional<BrochureList>>, NetworkResult<Optional<BrochureList>>> {
	override fun apply(fallbackBrochureList: NetworkResult<Optional<BrochureList>>, brochureList: NetworkResult<Optional<BrochureList>>): NetworkResult<Optional<BrochureList>> {
		// Both succeeded: merge the lists
		if (fallbackBrochureList is NetworkResult.Success && brochureList is NetworkResult.Success) {
			val fallback = fallbackBrochureList.data
			val specific = brochureList.data

			val mergedOptional = if (fallback.isPresent && specific.isPresent) {
				val fallbackList = fallback.get()
				val specificList = specific.get()

				// The title and both paths come from the specific list unless they are null or
				// empty, in which case the fallback's value is used. In the brochure union,
				// duplicates are found by equality and the specific copy is kept.
				val mergedTitle = specificList.title
				val mergedIndustriesPath = specificList.industriesPath
				val mergedBrochuresPath = specificList.brochuresPath

				val mergedList = BrochureList(
					title = if (mergedTitle.isNullOrEmpty()) fallbackList.title else mergedTitle,
					// Union of both brochure lists, specific brochures first
					brochures = (specificList.brochures.toSet() + fallbackList.brochures).toList(),
					brochuresPath = mergedBrochuresPath.takeIf { it.isNullOrEmpty() == false } ?: fallbackList.brochuresPath,
					// Industries of both lists without duplicate ids, fallback first; null when none
					industries = (fallbackList.industries.orEmpty() + specificList.industries.orEmpty())
						.distinctBy {
							// Example: fallback industries with ids a and b plus specific
							// industries with ids b and c give a, b, c. The entry kept for b is
							// the fallback's, because distinctBy keeps the first occurrence.
							it.id
						}
						.takeIf { it.isNotEmpty() },
					industriesPath = mergedIndustriesPath.takeIf { it.isNullOrEmpty() == false } ?: fallbackList.industriesPath)

				// Return merged result
				Optional.of(mergedList)
			} else if (fallback.isPresent) {
				fallbackBrochureList.data
			} else {
				// This branch is reached when the fallback is empty, and the returned Optional may
				// be empty too.
				brochureList.data
			}

			return NetworkResult.Success(mergedOptional)
		}

		// Handle failure cases
		if (fallbackBrochureList is NetworkResult.Success) return fallbackBrochureList
		// At this point at least one side has failed. If either side succeeded it is returned as
		// it is, without looking at the failure.
		if (brochureList is NetworkResult.Success) return brochureList

		// Both failed - prefer a network failure, otherwise the first failure
		return fallbackBrochureList as? NetworkResult.Failure.NetworkException ?: brochureList as? NetworkResult.Failure.NetworkException ?: fallbackBrochureList
	}
}
