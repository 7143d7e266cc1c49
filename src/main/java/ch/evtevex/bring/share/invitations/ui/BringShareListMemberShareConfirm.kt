/*
 * Callable with a MaterialDialog that, when invoked, sends its stored member share event through
 * the activity's shareListEvent relay and ignores the dialog itself.
 */
package ch.evtevex.bring.share.invitations.ui

import ch.evtevex.bring.share.invitations.ui.model.BringShareListEvent
import com.afollestad.materialdialogs.MaterialDialog

class BringShareListMemberShareConfirm(
    private val activity: BringShareListActivity,
    private val event: BringShareListEvent.BringMemberShareEvent,
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.shareListEvent.accept(event)
    }
}
