/*
 * Carries the browse screen's six navigation arguments and converts them to and from an Android
 * Bundle under fixed string keys. toBundle writes each property under its own name, and fromBundle
 * reads the same keys back, throwing IllegalArgumentException for any key that is absent. The key
 * strings in both methods must stay identical, because a key renamed on one side makes fromBundle
 * reject bundles built by the other.
 */
package ch.evtevex.bring.offers.ui.browse

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class BringOffersBrowseFragmentArgs(
		val dataPath: String?,
		val trackings: Bundle,
		val title: String?,
		val showUnreadBadge: Boolean,
		val showNewBadge: Boolean,
		val showFavouriteOffers: Boolean) {
	/**
	 * Nullable dataPath and title are stored even when null, so the key still exists and
	 * fromBundle reads them back as null instead of rejecting them as missing.
	 */
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putString("dataPath", this.dataPath)
		// Bundle implements Parcelable, so this branch runs and trackings is nested with
		// putParcelable.
		if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
			result.putParcelable("trackings", this.trackings as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
			result.putSerializable("trackings", this.trackings as Serializable)
		} else {
			throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
		}
		result.putString("title", this.title)
		result.putBoolean("showUnreadBadge", this.showUnreadBadge)
		result.putBoolean("showNewBadge", this.showNewBadge)
		result.putBoolean("showFavouriteOffers", this.showFavouriteOffers)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): BringOffersBrowseFragmentArgs {
			// Sets the class loader first so that parcelled values in the bundle are read back
			// with the class loader that loaded this class.
			bundle.classLoader = BringOffersBrowseFragmentArgs::class.java.classLoader
			val __dataPath : String?
			if (bundle.containsKey("dataPath")) {
				__dataPath = bundle.getString("dataPath")
			} else {
				throw IllegalArgumentException("Required argument \"dataPath\" is missing and does not have an android:defaultValue")
			}
			val __trackings : Bundle?
			if (bundle.containsKey("trackings")) {
				if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
						Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
					// A trackings key that is present but holds null passes the containsKey check
					// and then fails the null check below, because the constructor needs a
					// non-null Bundle.
					__trackings = bundle.get("trackings") as Bundle?
				} else {
					throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
				if(__trackings == null) {
					throw IllegalArgumentException("Argument \"trackings\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"trackings\" is missing and does not have an android:defaultValue")
			}
			val __title : String?
			if (bundle.containsKey("title")) {
				__title = bundle.getString("title")
			} else {
				throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
			}
			val __showUnreadBadge : Boolean
			// getBoolean returns false for an absent key, so this containsKey check is the only
			// thing that makes each flag required.
			if (bundle.containsKey("showUnreadBadge")) {
				__showUnreadBadge = bundle.getBoolean("showUnreadBadge")
			} else {
				throw IllegalArgumentException("Required argument \"showUnreadBadge\" is missing and does not have an android:defaultValue")
			}
			val __showNewBadge : Boolean
			if (bundle.containsKey("showNewBadge")) {
				__showNewBadge = bundle.getBoolean("showNewBadge")
			} else {
				throw IllegalArgumentException("Required argument \"showNewBadge\" is missing and does not have an android:defaultValue")
			}
			val __showFavouriteOffers : Boolean
			if (bundle.containsKey("showFavouriteOffers")) {
				__showFavouriteOffers = bundle.getBoolean("showFavouriteOffers")
			} else {
				throw IllegalArgumentException("Required argument \"showFavouriteOffers\" is missing and does not have an android:defaultValue")
			}
			return BringOffersBrowseFragmentArgs(__dataPath, __trackings, __title, __showUnreadBadge, __showNewBadge, __showFavouriteOffers)
		}
	}
}
