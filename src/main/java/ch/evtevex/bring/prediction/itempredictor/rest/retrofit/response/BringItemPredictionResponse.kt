/*
 * Holds one item id with its predicted icon and section, read by a Moshi-generated adapter. @Keep
 * stops shrinking from removing the class.
 */
package ch.evtevex.bring.prediction.itempredictor.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringItemPredictionResponse(val itemId: String,
                                       val iconPrediction: String,
                                       val sectionPrediction: String)
