/*
 * Models the header row with attribution, title, text, likes and link-out data. Rows match by
 * title and count as unchanged only when the displayed fields compare equal.
 */
package ch.evtevex.bring.templates.ui.templateapply

import androidx.annotation.StringRes
import java.util.Arrays
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class TemplateApplyHeaderCell(
		val attributionIcon: ByteArray?,
		val attribution: String?,
		val title: String,
		val text: String?,
		val linkout: String?,
		val showLikeButton: Boolean,
		val numberOfLikes: Int,
		val isUserTemplate: Boolean,
		@StringRes
		val linkoutText: Int
) : BringRecyclerViewCell {

	/**
	 * Computed once at construction so the view holder can bind it as text; for example, 12
	 * becomes "12".
	 */
	val likeCount = numberOfLikes.toString()
	override val viewType: Int = 6

	/**
	 * The title is the identity key, so a renamed template is treated as a different row rather
	 * than an update.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is TemplateApplyHeaderCell && title == other.title

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		if (other is TemplateApplyHeaderCell) {
			// Content equality compares the displayed header fields.
			return attribution == other.attribution &&
			       Arrays.equals(attributionIcon, other.attributionIcon) &&
			       text == other.text &&
			       showLikeButton == other.showLikeButton &&
			       isUserTemplate == other.isUserTemplate &&
			       numberOfLikes == other.numberOfLikes &&
			       linkout == other.linkout
		}
		return false
	}
}
