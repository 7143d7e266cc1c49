/*
 * Describes the navigation action from the offers front to the browse screen. The data class holds
 * the browse arguments and packs them into a Bundle under fixed string keys, which the receiving
 * side has to read with the same names.
 */
package ch.evtevex.bring.offers.ui.offersfront

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.evtevex.bring.R
import java.io.Serializable

class BringOffersfrontFragmentDirections private constructor() {
    data class ActionOffersfrontFragmentToBringOffersBrowseFragment(
        val dataPath: String?,
        val trackings: Bundle,
        val title: String?,
        val showUnreadBadge: Boolean,
        val showNewBadge: Boolean,
        val showFavouriteOffers: Boolean
    ) : NavDirections {

        override val actionId: Int = R.id.action_offersfrontFragment_to_bringOffersBrowseFragment

        /**
         * A new Bundle is built on each read.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("dataPath", dataPath)
            // Bundle implements Parcelable, so the first branch always runs and trackings is
            // stored as a parcelable; the other two branches never run for this argument.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putParcelable("trackings", trackings)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("trackings", trackings as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A null title or dataPath is still written, as a key with a null value.
            result.putString("title", title)
            result.putBoolean("showUnreadBadge", showUnreadBadge)
            result.putBoolean("showNewBadge", showNewBadge)
            result.putBoolean("showFavouriteOffers", showFavouriteOffers)
            return result
        }
    }
}
