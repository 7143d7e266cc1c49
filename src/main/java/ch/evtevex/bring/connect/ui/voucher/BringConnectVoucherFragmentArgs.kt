/*
 * Holds the voucher navigation argument and rebuilds it from a Bundle. The key must be present,
 * but its value may be null.
 */
package ch.evtevex.bring.connect.ui.voucher

import android.os.Bundle
import androidx.navigation.NavArgs

data class BringConnectVoucherFragmentArgs(
	val voucher: String?
) : NavArgs {

	companion object {
	    /** @suppress
	    */
		@Suppress("UNCHECKED_CAST")
	    @Throws(IllegalArgumentException::class)
	    @JvmStatic
	    fun fromBundle(bundle: Bundle): BringConnectVoucherFragmentArgs {
	        bundle.classLoader = BringConnectVoucherFragmentArgs::class.java.classLoader
	        val __voucher : String?
	        if (bundle.containsKey("voucher")) {
	            __voucher = bundle.getString("voucher")
	        } else {
	            throw IllegalArgumentException("Required argument \"voucher\" is missing and does not have an android:defaultValue")
	        }
	        return BringConnectVoucherFragmentArgs(__voucher)
	    }
	}
}
