/*
 * Completes a product lookup: given a ProductFound status, it queries the INAPP type for the ids
 * still missing and merges their details in. Any other status passes through unchanged.
 */
package ch.evtevex.bring.play.billing

import com.android.billingclient.api.BillingClient
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class AllProductsQueryFunction(private val allProductIds: ArrayList<String>,
                                        private val manager: BringBillingManager) :
    Function<InAppProductQueryStatus, Single<InAppProductQueryStatus>> {

    override fun apply(productQueries: InAppProductQueryStatus): Single<InAppProductQueryStatus> {
        return when (productQueries) {
            is InAppProductQueryStatus.ProductFound -> {
                val foundProducts = productQueries.productDetails.map { it.productId }
                // Ids [a, b, c] with a found leave [b, c]. If none are left, the manager answers
                // ProductNotFound and the merge keeps only the first results.
                val leftProducts = ArrayList(allProductIds.filter { !foundProducts.contains(it) })
                manager.queryForInAppProductInternal(BillingClient.ProductType.INAPP, leftProducts)
                    .map(MergeProductsFunction(productQueries))
                    .map(ProductFoundWrapFunction)
            }
            else            -> {
                Single.just(productQueries)
            }
        }
    }
}
