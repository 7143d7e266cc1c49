/*
 * Holds the navigation argument for the filter screen and rebuilds it from a Bundle. A missing or
 * null "filterType" entry is rejected with IllegalArgumentException.
 */
package ch.evtevex.bring.connect.ui.filter

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

data class BringConnectMoreFilterFragmentArgs(val filterType: BringConnectMoreFilterFragment.Type) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringConnectMoreFilterFragmentArgs {
            // Lets the bundle unmarshal the stored enum with this class's loader.
            bundle.classLoader = BringConnectMoreFilterFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("filterType")) {
                throw IllegalArgumentException("Required argument \"filterType\" is missing and does not have an android:defaultValue")
            }

            // Type is a Kotlin enum, and every enum is Serializable through java.lang.Enum, so
            // this check always passes.
            if (!Parcelable::class.java.isAssignableFrom(BringConnectMoreFilterFragment.Type::class.java) &&
                !Serializable::class.java.isAssignableFrom(BringConnectMoreFilterFragment.Type::class.java)
            ) {
                throw UnsupportedOperationException(
                    BringConnectMoreFilterFragment.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A non-null value of another class here fails the cast with ClassCastException.
            val filterType = bundle["filterType"] as BringConnectMoreFilterFragment.Type?
                ?: throw IllegalArgumentException("Argument \"filterType\" is marked as non-null but was passed a null value.")
            return BringConnectMoreFilterFragmentArgs(filterType)
        }
    }
}
