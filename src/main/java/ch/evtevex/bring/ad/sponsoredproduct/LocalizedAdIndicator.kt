/*
 * Returns the product's first adIndicator value by iteration order, or null.
 */
package ch.evtevex.bring.ad.sponsoredproduct

class LocalizedAdIndicator(private val product: BringSponsoredProduct) : () -> String? {
    override fun invoke(): String? = product.adIndicator.values.firstOrNull()
}
