/*
 * Describes the navigation action from the offers front screen to the browse screen. Its optional
 * data path and title become string arguments in a Bundle.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import android.os.Bundle

import androidx.navigation.NavDirections

import ch.evtevex.bring.R

object BringOffersFrontFragmentDirections {

    fun actionOffersfrontFragmentToBringOffersBrowseFragment(dataPath: String?, title: String?): NavDirections =
        ActionOffersfrontFragmentToBringOffersBrowseFragment(dataPath, title)

    class ActionOffersfrontFragmentToBringOffersBrowseFragment(
        val dataPath: String?,
        val title: String?
    ) : NavDirections {

        override val actionId: Int = R.id.action_offersfrontFragment_to_bringOffersBrowseFragment

        // Equality compares both arguments, with two nulls counting as equal, and hashCode below
        // uses the same fields, so equal actions hash alike.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionOffersfrontFragmentToBringOffersBrowseFragment) return false

            if (dataPath != other.dataPath) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            // A null counts as 0. With dataPath null and title "a", the result is 31 * 0 + 97 =
            // 97.
            var result = dataPath?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "ActionOffersfrontFragmentToBringOffersBrowseFragment(dataPath=$dataPath, title=$title)"

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("dataPath", dataPath)
                putString("title", title)
            }
    }
}
