package ch.evtevex.bring.base.coach

import android.view.View

/**
 * A tap on the coach mark dialog tells its listener that the shown mark was seen, so the next one
 * can follow.
 */
internal class BringCoachMarkFragmentDialogClickListener(
    private val dialog: BringCoachMarkFragmentDialog,
    private val coachMark: BringCoachMark?
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.listener?.coachMarkShown(coachMark, dialog)
    }
}
