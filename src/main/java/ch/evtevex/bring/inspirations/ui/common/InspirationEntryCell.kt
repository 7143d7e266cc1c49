/*
 * Base for stream entry cells. Only uuid decides list identity. The optional attribution icon is
 * decoded once, at construction: standard Base64 is tried first, then the URL-safe alphabet, and
 * the result is null if both fail.
 */
package ch.evtevex.bring.inspirations.ui.common

import android.util.Base64

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

abstract class InspirationEntryCell(val uuid: String, val imageInfo: ImageLoadingInfo, val title: String?, val description: String?, val attribution: String?,
                                    val attributionSubtitle: String?,
                                    base64AttributionIcon: String?
) : BringRecyclerViewCell {

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		// Cells of any other type never match.
		return if (other !is InspirationEntryCell) false else uuid == other.uuid
	}

	// falls back to URL-safe decoding, null if neither works
	val attributionIcon: ByteArray? = base64AttributionIcon?.let {
		runCatching { Base64.decode(it, Base64.DEFAULT) }
				.recoverCatching { _ -> Base64.decode(it, Base64.URL_SAFE) }
				.getOrNull()
	}

}
