/*
 * Result of a product details query: found with its list of details, not found, or failed.
 */
package ch.evtevex.bring.play.billing

import com.android.billingclient.api.ProductDetails

sealed class InAppProductQueryStatus {
    class ProductFound(val productDetails: List<ProductDetails>) : InAppProductQueryStatus()
    object ProductNotFound : InAppProductQueryStatus()
    object Error : InAppProductQueryStatus()
}
