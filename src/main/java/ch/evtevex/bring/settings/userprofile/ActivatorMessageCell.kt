/*
 * Holds the resource ids and menu item for one activator message row in the user profile list, as
 * an immutable data class. Rows are matched by menu item and then compared by their title and
 * description only.
 */
package ch.evtevex.bring.settings.userprofile

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class ActivatorMessageCell(
	val id: Type,
	@param:StringRes val title: Int,
	@param:StringRes val description: Int,
	@param:StringRes val buttonText: Int? = null,
	@param:DrawableRes val accentDrawable: Int? = null,
	@param:DrawableRes val headerDrawable: Int? = null,
	@param:ColorRes val backgroundColor: Int,
	val userMenuItem: BringUserProfileMenuItem
) : BringRecyclerViewCell {

	/**
	 * Fixed at construction: a null headerDrawable gives View.GONE, and any id gives View.VISIBLE.
	 */
	val headerVisibility: Int = if (headerDrawable != null) View.VISIBLE else View.GONE

	enum class Type { VERIFICATION, STATISTICS, RECOMMEND_A_FRIEND }

	override val viewType: Int = UserProfileViewType.ACTIVATOR_MESSAGE.ordinal

	/**
	 * Identity rests on userMenuItem alone, so cells with different id or text still match.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ActivatorMessageCell &&
				this.userMenuItem == other.userMenuItem
	}

	/**
	 * A cell that differs only in button text, drawables or background color reports equal
	 * contents.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is ActivatorMessageCell &&
				this.title == other.title &&
				this.description == other.description
	}
}
