/*
 * Builds the navigation action from the category overview to the browse screen, carrying a path
 * and an optional toolbar title.
 */
package ch.evtevex.bring.connect.ui.categories

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.evtevex.bring.connect.R

class BringConnectCategoryOverviewFragmentDirections private constructor() {
	companion object {
		/**
		 * The only way for other code to get the action, since the action class itself is private.
		 */
		fun actionBringConnectCategoryOverviewFragmentToBringConnectBrowseFragment(
			path: String,
			toolbarTitle: String?,
		): NavDirections =
			ActionBringConnectCategoryOverviewFragmentToBringConnectBrowseFragment(
				path,
				toolbarTitle
			)
	}

	private class ActionBringConnectCategoryOverviewFragmentToBringConnectBrowseFragment constructor(
		private val path: String,
		private val toolbarTitle: String?,
	) : NavDirections {
		override val actionId: Int get() =
			R.id.action_bringConnectCategoryOverviewFragment_to_bringConnectBrowseFragment

		/**
		 * Builds a fresh Bundle on each read under the keys path and toolbarTitle; a null title is
		 * stored as null.
		 */
		override val arguments: Bundle get() {
			val result = Bundle()
			result.putString("path", this.path)
			result.putString("toolbarTitle", this.toolbarTitle)
			return result
		}

		/**
		 * Two actions are equal when both path and title match, which lets the navigation library
		 * compare repeated actions.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other == null || javaClass != other.javaClass) return false
			other as ActionBringConnectCategoryOverviewFragmentToBringConnectBrowseFragment
			if (path !=
				other.path
			) return false
			if (toolbarTitle != other.toolbarTitle) return false
			return true
		}

		/**
		 * Uses the same fields as equals; a null title adds 0, so for a path hash h the result is
		 * 31 * h.
		 */
		override fun hashCode(): Int {
			var result = path.hashCode()
			result = 31 * result + (toolbarTitle?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String =
			"ActionBringConnectCategoryOverviewFragmentToBringConnectBrowseFragment(path=$path, toolbarTitle=$toolbarTitle)"
	}
}
