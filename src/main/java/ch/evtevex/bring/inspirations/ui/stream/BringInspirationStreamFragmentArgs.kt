/*
 * Rebuilds the stream fragment's navigation arguments from a Bundle, where the only argument,
 * deeplinkData, is optional and falls back to null when its key is absent.
 */
package ch.evtevex.bring.inspirations.ui.stream

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

data class BringInspirationStreamFragmentArgs(

	val deeplinkData: InspirationStreamDeeplinkData? = null

) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): BringInspirationStreamFragmentArgs {
			// The bundle's class loader is set before reading so the stored deeplink object can be
			// unmarshalled with this app's classes.
			bundle.classLoader = BringInspirationStreamFragmentArgs::class.java.classLoader
			val __deeplinkData : InspirationStreamDeeplinkData?
			if (bundle.containsKey("deeplinkData")) {
				// This tests the declared type rather than the stored value, so it passes whenever
				// InspirationStreamDeeplinkData implements Parcelable or Serializable. A present
				// key holding null still yields null.
				if (Parcelable::class.java.isAssignableFrom(InspirationStreamDeeplinkData::class.java)
						|| Serializable::class.java.isAssignableFrom(InspirationStreamDeeplinkData::class.java)) {
					__deeplinkData = bundle.get("deeplinkData") as InspirationStreamDeeplinkData?
				} else {
					throw UnsupportedOperationException(InspirationStreamDeeplinkData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__deeplinkData = null
			}
			return BringInspirationStreamFragmentArgs(__deeplinkData)
		}
	}
}
