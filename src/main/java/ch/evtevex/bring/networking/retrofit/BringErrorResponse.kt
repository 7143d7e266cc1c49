/*
 * Holds an optional BringErrorCode that is read from a JSON object.
 */
package ch.evtevex.bring.networking.retrofit

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringErrorResponse(val errorCode: BringErrorCode?)
