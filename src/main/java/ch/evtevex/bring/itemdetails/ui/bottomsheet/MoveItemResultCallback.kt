/*
 * Handles an activity result that carries a target list Uuid in the "listUuid" extra and passes a
 * MoveItemToListAction for the current item to requireLifecycleAtLeastStarted.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted

class MoveItemResultCallback(
    val fragment: BringItemDetailsBottomFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val listUuid = result.data?.getStringExtra("listUuid")
        val item = fragment.currentViewState?.item
        // A null, empty or whitespace-only Uuid, a non-OK result, or no current item drops the
        // result.
        if (resultCode == Activity.RESULT_OK && listUuid != null && !listUuid.isBlank() && item != null) {
            fragment.requireLifecycleAtLeastStarted(MoveItemToListAction(fragment, item, listUuid))
        }
    }

}
