/*
 * Holds the result type and the optional transfer URL, and converts them to and from a Bundle
 * using keys named after the fields.
 */
package ch.evtevex.bring.connect.ui.ordersuccessful

import android.os.Bundle
import androidx.navigation.NavArgs

data class BringConnectOrderSuccessfulFragmentArgs(val orderResultType: String, val transferUrl: String?) : NavArgs {
	fun toBundle(): Bundle {
		val __outBundle = Bundle()
		__outBundle.putString("orderResultType", this.orderResultType)
		__outBundle.putString("transferUrl", this.transferUrl)
		return __outBundle
	}
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): BringConnectOrderSuccessfulFragmentArgs {
			// Set before any read, so the bundle can unparcel with this class's loader.
			bundle.setClassLoader(BringConnectOrderSuccessfulFragmentArgs::class.java.classLoader)
			// The key must be present with a non-null value, otherwise IllegalArgumentException is
			// thrown.
			val __orderResultType : String?
			if (bundle.containsKey("orderResultType")) {
				__orderResultType = bundle.getString("orderResultType")
				if (__orderResultType == null) {
					throw IllegalArgumentException("Argument \"orderResultType\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"orderResultType\" is missing and does not have an android:defaultValue")
			}
			val __transferUrl : String?
			if (bundle.containsKey("transferUrl")) {
				__transferUrl = bundle.getString("transferUrl")
			} else {
				throw IllegalArgumentException("Required argument \"transferUrl\" is missing and does not have an android:defaultValue")
			}
			return BringConnectOrderSuccessfulFragmentArgs(__orderResultType, __transferUrl)
		}
	}
}
