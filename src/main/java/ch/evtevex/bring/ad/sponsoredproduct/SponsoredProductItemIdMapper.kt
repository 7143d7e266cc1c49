/*
 * Stateless RxJava Function that reduces a SponsoredProducts value to its ads keyed by item id,
 * using the same filter and mapping as the manager's getValidAds, so it can be used directly in
 * stream operators.
 */
package ch.evtevex.bring.ad.sponsoredproduct

import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts.Companion.filterByAds
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts.Companion.mapToItemIdSponsoredProductMap
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import io.reactivex.rxjava3.functions.Function

internal object SponsoredProductItemIdMapper : Function<SponsoredProducts, Map<String, SponsoredProduct>> {
    override fun apply(sponsoredProducts: SponsoredProducts): Map<String, SponsoredProduct> {
        return sponsoredProducts.sponsoredProducts.filterByAds().mapToItemIdSponsoredProductMap()
    }
}
