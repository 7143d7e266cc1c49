/*
 * Collects a list of per-product verification results and passes one outcome to the billing client
 * wrapper's purchaseUpdateResult.
 */
package ch.evtevex.common.tracking.worker

import ch.evtevex.bring.play.billing.BringBillingClientWrapper
import io.reactivex.rxjava3.functions.Consumer

class TrackingWorker_Factory(val trackingTriggerProvider: BringBillingClientWrapper) : Consumer<List<String>> {

    public override fun accept(list: List<String>) {
        val purchaseUpdateResult = trackingTriggerProvider.purchaseUpdateResult
        // Duplicates are removed first. For example, ["OK","OK"] becomes ["OK"].
        val distinctList: List<String> = list
                .distinct()

        // all products must share the same verification result
        if (distinctList.size == 1) {
            purchaseUpdateResult.onNext(
                    distinctList.first()
            )
        } else {
            // An empty list gives size 0 and ends up here too, as do mixed results such as
            // ["OK","FAIL"].
            purchaseUpdateResult.onError(
                    Throwable("Verification not valid in some products")
            )
        }
    }
}
