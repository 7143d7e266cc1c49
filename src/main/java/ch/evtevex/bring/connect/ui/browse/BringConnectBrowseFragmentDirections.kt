/*
 * Builds the navigation actions that leave the browse screen. The self action reopens the browse
 * screen with a new path and title, packing them under the keys that
 * BringConnectBrowseFragmentArgs.fromBundle reads. The filter action carries no arguments.
 */
package ch.evtevex.bring.connect.ui.browse

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.evtevex.bring.connect.R

class BringConnectBrowseFragmentDirections {
    private data class ActionBringConnectBrowseFragmentSelf(
            val path: String,
            val toolbarTitle: String?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_bringConnectBrowseFragment_self

        /**
         * The keys must match those in BringConnectBrowseFragmentArgs. Renaming one side makes
         * fromBundle throw for a missing argument on arrival.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("path", this.path)
            result.putString("toolbarTitle", this.toolbarTitle)
            return result
        }
    }

    companion object {
        fun actionBringConnectBrowseFragmentSelf(path: String, toolbarTitle: String?): NavDirections =
                ActionBringConnectBrowseFragmentSelf(path, toolbarTitle)

        fun actionBringConnectBrowseFragmentToBringConnectFilterProductFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_bringConnectBrowseFragment_to_bringConnectFilterProductFragment)
    }
}
