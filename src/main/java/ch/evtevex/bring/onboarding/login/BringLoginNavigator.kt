/*
 * Turns login and onboarding outcomes into screen changes and toasts, all launched from the one
 * held activity. Callers pick one method per outcome, and the methods share no state beyond the
 * activity and the view source, which most of them forward as an extra. Some methods finish the
 * activity after starting the next screen, so back does not return to it; the rest leave it in the
 * back stack beneath the new screen.
 */
package ch.evtevex.bring.onboarding.login

import android.content.Intent
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.activities.bringMainViewActivityClass
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showOfflineToast
import ch.evtevex.bring.base.views.showSuccessToast
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.utils.extensions.addNewAndClearTaskFlags
import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationStateActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity
import ch.evtevex.bring.onboarding.misc.BringOnboardingShareActivatorActivity
import ch.evtevex.bring.onboarding.password.BringChangePasswordActivity
import ch.evtevex.bring.onboarding.registration.BringSkipRegistrationActivity
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker

/**
 * Every screen start and every toast goes through activity; viewSource is only forwarded, never
 * read here.
 */
class BringLoginNavigator(val activity: BringBaseActivity, val viewSource: BringOnboardingFlowTracker.ViewSource) {

    fun goToInvitationStateActivity(bringInvitation: BringInvitation) {
        // The progress dialog is closed first because this activity is finished at the end of the
        // method.
        activity.dismissProgressDialog()
        // The invitation is passed as separate extras under these keys rather than as one object.
        val intent = Intent(activity, BringInvitationStateActivity::class.java).apply {
            putExtra("invitationUuid", bringInvitation.uuid)
            putExtra("fromEmail", bringInvitation.fromEmail)
            putExtra("toEmail", bringInvitation.toEmail)
            putExtra("listUuid", bringInvitation.bringListUuid)
            putExtra("listTheme", bringInvitation.listTheme)
            putExtra("listName", bringInvitation.listName)
            putExtra("extra_onboarding_flow_view_source", viewSource)
            // If the state screen already exists in the task, the activities above it are cleared
            // and that instance is brought forward.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        // Finishing removes this screen, so back from the invitation state does not lead back
        // here.
        activity.finish()
    }

    fun goToMainViewActivity() {
        val intent = Intent(activity, bringMainViewActivityClass).apply {
            putExtra("extra_onboarding_flow_view_source", viewSource)
            addNewAndClearTaskFlags()
        }
        activity.startActivity(intent)
        activity.finish()
    }

    fun showLoginSuccessfulToast() = activity.showSuccessToast(R.string.LOGIN_SUCCESSFULL)

    fun showGenericErrorToast() = activity.showErrorToast(R.string.error_unknown_error)

    fun showInvalidPasswordToast() = activity.showErrorToast(R.string.INVALID_PASSWORT)

    fun showNetworkErrorToast() = activity.showOfflineToast()


    /**
     * A null listName simply omits that extra; the navigation model is always SIGN_UP here. The
     * activity is not finished, so it stays beneath the new screen.
     */
    fun goToOnboardingShareActivatorActivity(listName: String?) {
        val onboardingShareActivatorActivity = Intent(activity, BringOnboardingShareActivatorActivity::class.java).apply {
            if (listName != null) {
                putExtra("listName", listName)
            }
            putExtra("navigationModel", BringInvitationSendActivity.NavigationModel.SIGN_UP)
            putExtra("extra_onboarding_flow_view_source", viewSource)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        activity.startActivity(onboardingShareActivatorActivity)
        // This transition must follow the startActivity call it animates.
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
    }

    /**
     * startActivities stacks the intents in array order, so the change password screen opens on
     * top with the main view as the screen behind it; back from the password screen lands on the
     * main view. No view-source extra is sent on this path.
     */
    fun goToPasswordScreen(showVerificationMessage: Boolean) {
        val userMainActivity = Intent(activity, bringMainViewActivityClass)
        val changePasswordIntent = Intent(activity, BringChangePasswordActivity::class.java)
        changePasswordIntent.putExtra("extra_show_verification_message", showVerificationMessage)
        activity.startActivities(arrayOf(userMainActivity, changePasswordIntent))
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        activity.finish()
    }

    /**
     * With clearTopFlag false, the welcome screen is pushed above the login screen, which stays in
     * the back stack. The welcome screen is the start of the onboarding navigation graph.
     */
    fun goToWelcomeActivity(clearTopFlag: Boolean) {
        val welcomeScreenIntent = Intent(activity, OnboardingNavigationActivity::class.java)
        welcomeScreenIntent.putExtra("extra_onboarding_flow_view_source", viewSource)
        // Only when the flag is set are the new-task and clear-task flags added; the activity is
        // not finished here in either case.
        if (clearTopFlag) {
            welcomeScreenIntent.addNewAndClearTaskFlags()
        }
        activity.startActivity(welcomeScreenIntent)
    }

    /**
     * The login screen is not finished, so back from the skip registration screen returns to it.
     */
    fun gotoSkipRegistrationActivity() {
        val intent = Intent(activity, BringSkipRegistrationActivity::class.java)
        intent.putExtra("extra_onboarding_flow_view_source", viewSource)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
    }

}
