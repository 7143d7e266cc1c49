/*
 * Holds this screen's one navigation flag and rebuilds it from a Bundle. A missing performSync key
 * yields true, the same as the constructor default.
 */
package ch.evtevex.bring.wallet.ui.wallet

import android.os.Bundle

data class BringWalletFragmentArgs(val performSync: Boolean = true) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringWalletFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any values are read.
            bundle.classLoader = BringWalletFragmentArgs::class.java.classLoader
            val __performSync : Boolean
            if (bundle.containsKey("performSync")) {
                __performSync = bundle.getBoolean("performSync")
            } else {
                __performSync = true
            }
            return BringWalletFragmentArgs(__performSync)
        }
    }
}
