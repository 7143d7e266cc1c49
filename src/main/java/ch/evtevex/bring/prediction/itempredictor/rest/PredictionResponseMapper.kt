/*
 * Turns a Retrofit prediction response into a BringItemDetailPrediction, checking the HTTP status,
 * then the body, then whether both predictions are blank.
 */
package ch.evtevex.bring.prediction.itempredictor.rest

import ch.evtevex.bring.prediction.itempredictor.model.BringItemDetailPrediction
import ch.evtevex.bring.prediction.itempredictor.rest.retrofit.response.BringItemPredictionResponse

import io.reactivex.rxjava3.functions.Function

import retrofit2.Response

internal class PredictionResponseMapper(private val itemKey: String) : Function<Response<BringItemPredictionResponse>, BringItemDetailPrediction> {

    override fun apply(response: Response<BringItemPredictionResponse>): BringItemDetailPrediction {

        // Any status outside 200–299 gives Failed before the body is read.
        if (!response.raw().isSuccessful) {
            return BringItemDetailPrediction.Failed
        }
        val predictionResponse = response.body() ?: return BringItemDetailPrediction.Failed

        return when {
            // Only when both are blank is the result NoPrediction; for example icon "milk" with
            // section "" gives Successful(itemKey, "milk", ""), and the blank value is kept.
            predictionResponse.iconPrediction.isBlank() && predictionResponse.sectionPrediction.isBlank() -> BringItemDetailPrediction.NoPrediction
            else -> BringItemDetailPrediction.Successful(itemKey, predictionResponse.iconPrediction, predictionResponse.sectionPrediction)
        }
    }
}
