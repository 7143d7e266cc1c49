/*
 * Performs the exits from the invitation flow. Each method starts one destination screen, applies
 * the shared enter and exit animation, and finishes the calling activity so it does not stay
 * behind. The main, welcome and goal screens start as the root of a cleared task. The setup screen
 * only clears activities above an existing instance of itself.
 */
package ch.evtevex.bring.activities.invitations

import android.content.Intent

import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.activities.Henson
import ch.evtevex.bring.activities.login.BringGoalSettingsActivity
import ch.evtevex.bring.activities.login.BringWelcomeActivity
import ch.evtevex.bring.base.R
import ch.evtevex.bring.base.activities.base.BringBaseActivity

class BringInvitationNavigator(private val activity: BringBaseActivity) {

    fun goToSetupActivity() {
        val starter = Henson.with(activity)
            .gotoBringUserSetupActivity()
            .initialSetup(true)
            .modalMode(false)
            .build()

        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        activity.startActivity(starter)
        // Must follow startActivity so the animation applies to this transition.
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        activity.finish()
    }

    fun goToMainViewActivity() {
        val intent = Intent(activity, BringMainViewActivity::class.java)
        // CLEAR_TASK takes effect only together with NEW_TASK. Combined, they drop the whole back
        // stack, so the new screen becomes the task's root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        activity.finish()
    }

    fun goToWelcomeActivity(invitationLinkUuid: String) {
        val intent = Intent(activity, BringWelcomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Carries the link UUID under the key invitation_uuid.
        intent.putExtra("invitation_uuid", invitationLinkUuid)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        activity.finish()
    }

    fun goToGoalSettingsActivity() {
        val intent = Intent(activity, BringGoalSettingsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        activity.finish()
    }
}
