/*
 * Runs the one-time and subscription restore Singles together each time it is triggered, ignoring
 * the input flag. It reduces both result lists to one Boolean through PurchasesAllTrueZip, and if
 * either Single fails, the zip fails.
 */
package ch.evtevex.bring.play.billing

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class RestorePurchasesFunction(private val inappPurchases: Single<List<Boolean>>,
                                        private val subscriptionPurchases: Single<List<Boolean>>) :
    Function<Boolean, Single<Boolean>> {

    override fun apply(t: Boolean): Single<Boolean> {
        return Single.zip(inappPurchases,
            subscriptionPurchases,
            PurchasesAllTrueZip)
    }
}
