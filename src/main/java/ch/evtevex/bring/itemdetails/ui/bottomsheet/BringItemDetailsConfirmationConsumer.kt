/*
 * Turns item-detail confirmation events into UI. Adding an image opens the photo chooser through
 * the fragment's camera and gallery helpers and launchers. Deleting a user item first asks the
 * user in a dialog.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailForConfirmationEvent
import io.reactivex.rxjava3.functions.Consumer

class BringItemDetailsConfirmationConsumer(private val fragment: BringItemDetailsBottomFragment) : Consumer<ItemDetailForConfirmationEvent> {

    override fun accept(event: ItemDetailForConfirmationEvent) {
        when (event) {
            is ItemDetailForConfirmationEvent.AddImage -> fragment.cameraGalleryManager.choosePhoto(fragment.requireActivity(), R.string.ITEM_DETAILS_CHOOSE_IMAGE_DIALOG_TEXT, fragment.cameraPermissionRequest, fragment.cameraGalleryForActivityResult)
            is ItemDetailForConfirmationEvent.DeleteUserItem -> BringDialog.DialogBuilder(fragment.requireContext())
                .apply {
                    contentId = R.string.DELETE_ARTICLE
                    // The original event is handed to DeleteUserItemConfirmAction, so the deletion
                    // depends on the user pressing this button.
                    setDestructiveButton(R.string.YES_DELETE, DeleteUserItemConfirmAction(fragment, event))
                    // The secondary button has no action attached.
                    setSecondaryButton(R.string.NO_CHANGED_MIND, null)
                }.show()
        }
    }

}
