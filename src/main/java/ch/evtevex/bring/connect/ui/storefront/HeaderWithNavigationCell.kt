/*
 * Builds a storefront section header cell with a title, an optional navigation target and optional
 * more-button text, identified for list diffing by its url. areItemsTheSame matches cells by url
 * alone, contentsTheSame then compares the displayed fields, and equals and hashCode cover all
 * four fields.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.ui.SafeText
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class HeaderWithNavigationCell(
		override val url: String,
		val title: String,
		val navigation: ConnectNavigationWithTracking?,
		val moreButtonText: SafeText? = null
) : BringRecyclerViewCell, WillBeLoadedAsync {

	override val viewType: Int = 118

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		// Example: two headers with the same url but different titles count as the same item with
		// changed content, so the list updates the row in place rather than removing and inserting
		// it.
		return other is HeaderWithNavigationCell && url == other.url
	}

	/**
	 * Title, navigation and moreButtonText are compared here, so a change to any of them is
	 * reported as changed content.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is HeaderWithNavigationCell &&
				title == other.title &&
				navigation == other.navigation &&
				moreButtonText == other.moreButtonText
	}

	override fun equals(other: Any?): Boolean {
		return when {
			this === other -> true
			other is HeaderWithNavigationCell -> {
				url == other.url &&
						title == other.title &&
						navigation == other.navigation &&
						moreButtonText == other.moreButtonText
			}
			else -> false
		}
	}

	override fun hashCode(): Int {
		var result = url.hashCode()
		result = 31 * result + title.hashCode()
		// Null navigation or button text contributes 0, in line with equals treating two nulls as
		// equal.
		result = 31 * result + (navigation?.hashCode() ?: 0)
		result = 31 * result + (moreButtonText?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "HeaderWithNavigationCell(url=$url, title=$title, navigation=$navigation, moreButtonText=$moreButtonText)"
	}

}
