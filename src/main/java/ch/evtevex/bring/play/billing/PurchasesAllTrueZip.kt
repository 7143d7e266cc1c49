/*
 * Combines both restore result lists into one verdict: true when both are empty or every entry is
 * true. So [true] and [] give true, while [true, false] gives false.
 */
package ch.evtevex.bring.play.billing

import io.reactivex.rxjava3.functions.BiFunction
import kotlin.collections.plus

internal object PurchasesAllTrueZip : BiFunction<List<Boolean>, List<Boolean>, Boolean> {
    override fun apply(inAppPurchaseList: List<Boolean>, subscriptionList: List<Boolean>): Boolean =
            (inAppPurchaseList + subscriptionList)
                .isEmpty() || (inAppPurchaseList + subscriptionList).all { it }
}
