/*
 * Holds the two optional navigation arguments of the specials landing screen and rebuilds them
 * from a Bundle. Any key missing from the bundle leaves its field null.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import android.os.Bundle

import androidx.navigation.NavArgs

data class BringSpecialsLandingFragmentArgs(
    val uuid: String? = null,
    val listUuid: String? = null,
) : NavArgs {
    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringSpecialsLandingFragmentArgs {
            // Sets the bundle's class loader to this class's own before any value is read.
            bundle.classLoader = BringSpecialsLandingFragmentArgs::class.java.classLoader
            return BringSpecialsLandingFragmentArgs(
                uuid = if (bundle.containsKey("uuid")) bundle.getString("uuid") else null,
                listUuid = if (bundle.containsKey("listUuid")) bundle.getString("listUuid") else null,
            )
        }
    }
}
