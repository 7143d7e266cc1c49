/*
 * Steps through a queue of coach marks inside one dialog. Each time the dialog reports a mark
 * shown, the next mark is popped, placed at its anchor's point and recorded in the shown-marks
 * preference list. Callers fill coachMarks, anchorPoints and activity before the dialog calls
 * back, and isShowing is cleared whenever the dialog is dismissed here.
 */
package ch.evtevex.bring.base.coach

import android.graphics.Point

import androidx.lifecycle.Lifecycle

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.persistence.preferences.PreferenceKey

import javax.inject.Inject

/**
 * Shows coach marks for multiple targets.
 */
class BringCoach @Inject constructor(
        val bringUserSettings: BringUserSettings,
) : BringCoachMarkFragmentDialog.BringCoachMarkFragmentDialogListener {

    /**
     * Used only for the lifecycle check before dismissing an emptied queue; null counts as not
     * resumed.
     */
    var activity: BringBaseActivity? = null
    var coachMarks: MutableList<BringCoachMark> = mutableListOf()
    /**
     * A mark whose anchor has no entry ends the whole sequence instead of being skipped.
     */
    var anchorPoints: Map<BringCoachMarkAnchor, Point> = emptyMap()
    var isShowing = false

    /**
     * Holds string resource ids for each mark's title and body; both quantity variants share one
     * title.
     */
    enum class BringCoachMarkType(val title: Int, val text: Int) {
        COACH_MARK_SHARE(R.string.COACH_MARK_SHARE_TITLE, R.string.COACH_MARK_SHARE_TEXT),
        COACH_MARK_QUANTITY(R.string.COACH_MARK_QUANTITY_TITLE, R.string.COACH_MARK_QUANTITY_TEXT),
        COACH_MARK_QUANTITY_SHORT(R.string.COACH_MARK_QUANTITY_TITLE, R.string.COACH_MARK_QUANTITY_SHORT_TEXT),
        COACH_MARK_NOTIFICATIONS(R.string.COACH_MARK_SEND_NOTIFICATIONS_TITLE, R.string.COACH_MARK_SEND_NOTIFICATIONS_TEXT),
        COACH_MARK_LIST_CHOOSER(R.string.COACH_MARK_LIST_CHOOSER_TITLE, R.string.COACH_MARK_LIST_CHOOSER_TEXT),
        COACH_MARK_ITEM_DETAILS(R.string.COACH_MARK_UPDATE_ITEMDETAILS_TITLE, R.string.COACH_MARK_UPDATE_ITEMDETAILS_TEXT),
        COACH_MARK_TEMPLATE_STREAM2(R.string.TEMPLATE_COACHMARK2_TITEL, R.string.TEMPLATE_COACHMARK2_TEXT),
        COACH_MARK_PANTRY_VIEW(R.string.PANTRY_VIEW_COACHMARK_TITLE, R.string.PANTRY_VIEW_COACHMARK_TEXT)
    }

    fun isActivityAtLeastResumed(): Boolean {
        return activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: false
    }

    override fun coachMarkShown(coachMark: BringCoachMark?, coachDialog: BringCoachMarkFragmentDialog) {

        if (coachMarks.isNotEmpty()) {

            // Removes from the front, so marks appear in insertion order.
            val nextMark = coachMarks.removeAt(0)
            val anchorPoint: Point? = anchorPoints[nextMark.target.anchor]

            if (anchorPoint == null) {
                coachDialog.dismiss()
                isShowing = false
            } else {
                coachDialog.updateWithCoachMark(nextMark, anchorPoint)

                // Stores the enum constant's name, so renaming a constant changes the stored key.
                bringUserSettings.preferences.addToStringListPreference(PreferenceKey.SHOWN_COACH_MARKS_KEY, nextMark.type.name)
            }

        } else if (isActivityAtLeastResumed()) {
            // With the queue empty, the dialog is dismissed only while the activity is at least
            // resumed; otherwise it stays open and isShowing remains true.
            coachDialog.dismiss()
            isShowing = false
        }
    }
}
