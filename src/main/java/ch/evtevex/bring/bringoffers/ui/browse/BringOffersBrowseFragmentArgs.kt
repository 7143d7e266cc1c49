/*
 * Navigation arguments for the browse screen, read from a Bundle. Both keys must be present or
 * fromBundle throws IllegalArgumentException, although either value may still be null when it was
 * stored as null.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import android.os.Bundle

import androidx.navigation.NavArgs

public data class BringOffersBrowseFragmentArgs(public val dataPath: String?, public val title: String?) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): BringOffersBrowseFragmentArgs {
            // Sets the class loader before reading so the bundle can unparcel its values with this
            // class's loader.
            bundle.classLoader = BringOffersBrowseFragmentArgs::class.java.classLoader
            val __dataPath : String?
            if (bundle.containsKey("dataPath")) {
                __dataPath = bundle.getString("dataPath")
            } else {
                throw IllegalArgumentException("Required argument \"dataPath\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return BringOffersBrowseFragmentArgs(__dataPath, __title)
        }
    }
}
