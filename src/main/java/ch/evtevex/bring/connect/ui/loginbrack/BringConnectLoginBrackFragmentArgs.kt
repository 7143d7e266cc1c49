/*
 * Reads the login fragment's navigation argument from a Bundle, falling back to false when the key
 * is absent.
 */
package ch.evtevex.bring.connect.ui.loginbrack

import android.os.Bundle
import androidx.navigation.NavArgs

data class BringConnectLoginBrackFragmentArgs(
        val gotoCheckoutAfterLogin: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringConnectLoginBrackFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel its contents with
            // this module's classes.
            bundle.setClassLoader(BringConnectLoginBrackFragmentArgs::class.java.classLoader)
            val __gotoCheckoutAfterLogin : Boolean
            if (bundle.containsKey("gotoCheckoutAfterLogin")) {
                __gotoCheckoutAfterLogin = bundle.getBoolean("gotoCheckoutAfterLogin")
            } else {
                __gotoCheckoutAfterLogin = false
            }
            return BringConnectLoginBrackFragmentArgs(__gotoCheckoutAfterLogin)
        }
    }
}
