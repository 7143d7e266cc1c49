/*
 * Reacts to the result of sending an email invitation. A Success result is tracked against the
 * clicked list, and the success toast with the invites-sent text is shown for every result the
 * Single emits.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.share.invitations.BringInvitationManager

import io.reactivex.rxjava3.functions.Consumer

class InviteUserResultConsumer(
        private val interactor: ManageMembersInteractor,
        private val event: ManageMembersUserIntent.OnMemberClicked,
) : Consumer<BringInvitationManager.BringInvitationResult> {

    override fun accept(value: BringInvitationManager.BringInvitationResult) {
        // Only the Success subtype is tracked. Any other result skips the tracking but still
        // reaches the toast below.
        if (value is BringInvitationManager.BringInvitationResult.Success) {
            interactor.invitationTrackingManager.trackEmailInvitationSentSuccessfully(event.listUuid)
        }
        interactor.navigator.activity.showToastDialog(ToastDialogType.GENERIC_SUCCESS, interactor.navigator.activity.getString(R.string.INVITES_SENT))
    }
}
