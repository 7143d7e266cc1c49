/*
 * Reads the order detail screen's single required navigation argument, the order identification,
 * from a Bundle.
 */
package ch.evtevex.bring.connect.ui.orderdetail

import android.os.Bundle

import androidx.navigation.NavArgs

data class BringConnectOrderDetailFragmentArgs(val orderIdentification: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringConnectOrderDetailFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = BringConnectOrderDetailFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null both throw IllegalArgumentException. For
            // example, orderIdentification = "A1" yields args holding "A1".
            val __orderIdentification = if (bundle.containsKey("orderIdentification")) {
                bundle.getString("orderIdentification") ?: throw IllegalArgumentException("Argument \"orderIdentification\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"orderIdentification\" is missing and does not have an android:defaultValue")
            }
            return BringConnectOrderDetailFragmentArgs(__orderIdentification)
        }
    }
}
