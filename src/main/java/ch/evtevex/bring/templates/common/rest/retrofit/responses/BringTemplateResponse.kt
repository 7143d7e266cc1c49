/*
 * Models a template as the server returns it; Moshi generates its JSON adapter, and Keep stops
 * code shrinking from removing the class.
 */
package ch.evtevex.bring.templates.common.rest.retrofit.responses

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringTemplateResponse(
    val uuid: String,
    val type: String,
    val contentSrcUrl: String,
    val linkOutUrl: String?,
    val name: String?,
    val likeCount: Int?,
    val tags: List<String>?
)
