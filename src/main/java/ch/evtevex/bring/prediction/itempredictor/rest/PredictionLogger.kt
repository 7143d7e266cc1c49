/*
 * RxJava consumer that logs each prediction outcome at info level, with wording chosen by the
 * outcome variant and tagged with the item key.
 */
package ch.evtevex.bring.prediction.itempredictor.rest

import ch.evtevex.bring.prediction.itempredictor.model.BringItemDetailPrediction

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal class PredictionLogger(private val itemKey: String) : Consumer<BringItemDetailPrediction> {

    override fun accept(prediction: BringItemDetailPrediction) {
        // The else branch handles Failed, the only variant left in the sealed class.
        when (prediction) {
            is BringItemDetailPrediction.Successful -> Timber.i("item prediction for $itemKey: $prediction")
            is BringItemDetailPrediction.NoPrediction -> Timber.i("no item prediction for $itemKey: $prediction")
            else -> Timber.i("item prediction failed for $itemKey: $prediction")
        }
    }
}
