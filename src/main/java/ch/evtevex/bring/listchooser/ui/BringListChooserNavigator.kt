/*
 * Delivers a chosen list uuid to whichever host the fragment runs in. If the activity implements
 * BringListChooserActivityProtocol it is called directly. Otherwise the uuid is posted as a
 * fragment result and the back stack is popped. Both lookups run once at construction; a failure
 * is logged and stored as null.
 */
package ch.evtevex.bring.listchooser.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import timber.log.Timber
import javax.inject.Inject

class BringListChooserNavigator @Inject constructor(private val fragment: BringListChooserFragment) {

    /**
     * Throws, and so yields null, when the activity does not implement the protocol or the
     * fragment is not attached yet.
     */
    private val activityCallback: BringListChooserActivityProtocol? = try {
        fragment.requireActivity() as BringListChooserActivityProtocol
    } catch (e: Exception) {
        Timber.e("Activity callback not found!!")
        null
    }

    private val navController = try {
        fragment.findNavController()
    } catch (e: Exception) {
        Timber.e("Nav controller not found!!")
        null
    }

    fun onListItemSelected(listUuid: String) {
        if (activityCallback != null) {
            activityCallback.onListSelected(listUuid)
        }
        else {
            // With neither an activity callback nor a nav controller, the selection cannot be
            // delivered and this throws.
            val navController = navController ?: throw IllegalStateException()
            fragment.setFragmentResult("REQUEST_CHOOSE_LIST",
                                       bundleOf("SELECTED_LIST_UUID" to listUuid))

            navController.navigateUp()
        }
    }
}
