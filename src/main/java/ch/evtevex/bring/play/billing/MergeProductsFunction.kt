/*
 * Joins the details of a follow-up query with those already found. A ProductFound result puts its
 * details before the earlier ones, so [b] and [a] give [b, a]. Any other status keeps only the
 * earlier details.
 */
package ch.evtevex.bring.play.billing

import com.android.billingclient.api.ProductDetails
import io.reactivex.rxjava3.functions.Function
import kotlin.collections.plus

internal class MergeProductsFunction(private val queryStatus: InAppProductQueryStatus.ProductFound) :
    Function<InAppProductQueryStatus, MutableList<ProductDetails>> {
    override fun apply(t: InAppProductQueryStatus): MutableList<ProductDetails> = when (t) {
        is InAppProductQueryStatus.ProductFound -> (t.productDetails + queryStatus.productDetails).toMutableList()
        else            -> queryStatus.productDetails.toMutableList()
    }

}
