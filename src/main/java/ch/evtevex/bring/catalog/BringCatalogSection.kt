/*
 * A catalog section's id and its list of item strings, read from and written to JSON.
 */
package ch.evtevex.bring.catalog

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringCatalogSection(
	val sectionId: String,
	val items: List<String>,
)
