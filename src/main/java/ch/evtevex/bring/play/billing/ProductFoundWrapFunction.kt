/*
 * Wraps a list of product details back into a ProductFound status, so merged lists leave the chain
 * as a status again.
 */
package ch.evtevex.bring.play.billing

import com.android.billingclient.api.ProductDetails
import io.reactivex.rxjava3.functions.Function

internal object ProductFoundWrapFunction : Function<MutableList<ProductDetails>, InAppProductQueryStatus> {
    override fun apply(productQueries: MutableList<ProductDetails>): InAppProductQueryStatus =
        InAppProductQueryStatus.ProductFound(productQueries)
}
