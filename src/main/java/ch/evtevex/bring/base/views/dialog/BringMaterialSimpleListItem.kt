/*
 * Holds one list row's drawable, text, text color and background tint color. Equality compares all
 * four fields, and hashCode mixes the same fields with a multiplier of 31, so equal items give
 * equal hashes.
 */
package ch.evtevex.bring.base.views.dialog

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

class BringMaterialSimpleListItem(
	val icon: VectorDrawableCompat,
	content: String?,
	val contentColor: Int,
	val backgroundColor: Int
) {

	val content: CharSequence?

	init {
		this.content = content
	}

	override fun equals(other: Any?) =
		this === other || (other is BringMaterialSimpleListItem
			&& this.icon == other.icon
			&& this.content == other.content
			&& this.contentColor == other.contentColor
			&& this.backgroundColor == other.backgroundColor)

	override fun hashCode(): Int {
		var result = icon.hashCode()
		result = 31 * result + (content?.hashCode() ?: 0)
		result = 31 * result + contentColor
		// constant zero term
		result = 31 * result
		result = 31 * result + backgroundColor
		result = 31 * result + 0L.hashCode()
		// constant zero term
		result = 31 * result

		return result
	}

	/**
	 * Falls back to a placeholder when there is no content text.
	 */
	override fun toString() = content?.toString() ?: "(no content)"
}
