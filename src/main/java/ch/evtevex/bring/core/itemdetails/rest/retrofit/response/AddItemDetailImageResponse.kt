package ch.evtevex.bring.core.itemdetails.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The backend's answer to an uploaded item detail image: where the image is stored now.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AddItemDetailImageResponse(
        val imageUrl: String
)
