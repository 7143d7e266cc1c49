/*
 * Converts a digest response into a BringDiscountsDigest that is always wrapped in a present
 * Optional. An empty Optional reaches fetchDiscountsDigest only through
 * LoadDiscountDigestOptional, on a non-success result. Digest entries without a non-blank
 * providerId are dropped, and a missing count becomes 0.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import ch.evtevex.bring.discounts.model.BringMappingDigest
import ch.evtevex.bring.discounts.rest.response.BringDiscountsDigestResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import java.util.Optional

internal class DigestResponseFunction : Function1<BringDiscountsDigestResponse, Optional<BringDiscountsDigest>> {

    override fun invoke(it: BringDiscountsDigestResponse): Optional<BringDiscountsDigest> {
        // favouriteTotalCount arrives as a string: "12" gives 12, while null or non-numeric text
        // such as "12a" gives 0.
        return Optional.of(BringDiscountsDigest(
                    mappingDigest = it.mappingDigest.mapNotNull { digest ->
                        if (digest.providerId.isNotNullOrBlank())
                            BringMappingDigest(digest.count ?: 0, digest.providerId)
                        else
                            null
                    },
                    totalCount = it.favouriteTotalCount?.toIntOrNull() ?: 0,
                    activatorLabel = it.activatorLabel,
                    activatorLabelNoMappings = it.activatorLabelNoMappings,
                    showNewProviderBadge = it.showNewProviderBadge ?: false))
    }
}
