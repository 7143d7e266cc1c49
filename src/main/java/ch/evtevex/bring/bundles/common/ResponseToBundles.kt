/*
 * Converts the bundle overview response into bundle models and drops entries that lack an id or a
 * name; the store argument is never read.
 */
package ch.evtevex.bring.bundles.common

import ch.evtevex.bring.bundles.common.model.BringBundle
import ch.evtevex.bring.bundles.common.retrofit.BringBundlesResponse

class ResponseToBundles(@Suppress("unused") private val store: BringLocalBundleStore) :
        (BringBundlesResponse) -> List<BringBundle> {
        override fun invoke(it: BringBundlesResponse): List<BringBundle> {
                return it.bundles.mapNotNull { response ->
                        val bundleId = response.bundleId
                        val name = response.name
                        // An id that is null, empty or whitespace-only is rejected, but a name
                        // only has to be non-null and non-empty, so a name map with no entries is
                        // also rejected.
                        if (bundleId.isNullOrBlank() || name.isNullOrEmpty()) {
                                null
                        } else {
                                // Here the checked id and name are smart-cast to non-null, and the
                                // other fields pass through unchanged, nulls included.
                                BringBundle(
                                        bundleId = bundleId,
                                        name = name,
                                        activeFrom = response.activeFrom,
                                        activeTo = response.activeTo,
                                        backgroundColor = response.backgroundColor,
                                        foregroundColor = response.foregroundColor,
                                        imageUrl = response.imageUrl,
                                        lottieAnimationUrl = response.lottieAnimationUrl,
                                        bringTrackingCategory = response.bringTrackingCategory
                                )
                        }
                }
        }
}
