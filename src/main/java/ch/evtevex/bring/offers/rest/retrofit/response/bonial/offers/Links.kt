/*
 * Holds the link set of an offers response as Gson reads it, and every link defaults to null when
 * its key is absent.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import androidx.annotation.Keep
import ch.evtevex.bring.offers.rest.retrofit.response.bonial.publishers.ContentPublisher
import com.google.gson.annotations.SerializedName

@Keep
data class Links(
	val next: Next? = null,
	val curies: List<CuriesItem?>? = null,
	val last: Last? = null,
	val self: Self? = null,
	val first: First? = null,
	@SerializedName("content:publisher")
	val contentPublisher: ContentPublisher? = null,
	@SerializedName("content:viewer")
	val contentViewer: ContentViewer? = null
)
