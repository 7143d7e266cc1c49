/*
 * Carries the browse screen's navigation arguments between a Bundle and a typed object. fromBundle
 * reads the keys "path" and "toolbarTitle" and throws IllegalArgumentException when either key is
 * absent or when path is null. toBundle writes both keys back under the same names, so a bundle it
 * produces can always be read by fromBundle.
 */
package ch.evtevex.bring.connect.ui.browse

import android.os.Bundle

import androidx.navigation.NavArgs

data class BringConnectBrowseFragmentArgs(
        val path: String,
        val toolbarTitle: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringConnectBrowseFragmentArgs {
            bundle.classLoader = BringConnectBrowseFragmentArgs::class.java.classLoader
            if (bundle.containsKey("path")) {
                val path = bundle.getString("path")
                        ?: throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.")
                // toolbarTitle may be null, but the key itself must be present. toBundle always
                // writes it, because putString stores the key even when the value is null.
                if (bundle.containsKey("toolbarTitle")) {
                    val toolbarTitle = bundle.getString("toolbarTitle")
                    return BringConnectBrowseFragmentArgs(path, toolbarTitle)
                } else {
                    throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
            }
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("path", this.path)
        result.putString("toolbarTitle", this.toolbarTitle)
        return result
    }
}
