/*
 * Result of predicting an item's icon and section: both predictions with either one nullable, no
 * prediction at all, or a failure.
 */
package ch.evtevex.bring.prediction.itempredictor.model

sealed class BringItemDetailPrediction {


    data class Successful(val itemKey: String, val iconPrediction: String?, val sectionPrediction: String?) : BringItemDetailPrediction()

    object NoPrediction : BringItemDetailPrediction()
    object Failed : BringItemDetailPrediction()
}
