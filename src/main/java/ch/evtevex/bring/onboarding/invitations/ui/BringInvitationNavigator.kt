/*
 * Moves the user between onboarding and invitation screens, starting each one from the wrapped
 * activity. Each method builds an explicit intent, starts it and sets a transition animation. The
 * main-view, user-setup and variant methods also finish the current activity, while the link and
 * e-mail screens open on top of it. applyCommonProperties copies the view source, navigation model
 * and list uuid from the current intent to the next one, so these values travel along the chain of
 * invitation screens.
 */
package ch.evtevex.bring.onboarding.invitations.ui

import android.content.Intent
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.activities.bringMainViewActivityClass
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity.NavigationModel
import ch.evtevex.bring.onboarding.invitations.ui.send.BringShareDecider.ShareOption
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringEmailInvitationActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringLinkInvitationActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringSendInvitationVariantsBaseActivity
import ch.evtevex.bring.onboarding.misc.BringUserSetupActivity
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker.ViewSource
import ch.evtevex.bring.utils.extensions.getEnum
import kotlin.reflect.KClass

class BringInvitationNavigator(val activity: BringBaseActivity) {

    /**
     * Only a sign-up flow with showUserSetup goes to user setup; for example, OTHER with
     * showUserSetup true still lands on the main view with a fade.
     */
    fun finishSendInvitation(
        navigationModel: NavigationModel,
        viewSource: ViewSource?,
        showUserSetup: Boolean
    ) {
        if (navigationModel == NavigationModel.SIGN_UP && showUserSetup) {
            goToUserSetupActivity(viewSource)
        } else {
            goToMainViewActivityDismissive(viewSource)
        }
    }

    /**
     * Opens the main view with the anim_in/anim_out transition and closes the current screen; here
     * the view source is non-null, unlike the dismissive variant.
     */
    fun goToMainViewActivity(viewSource: ViewSource) {
        val mainViewIntent = Intent(activity, bringMainViewActivityClass)
        mainViewIntent.putExtra("extra_onboarding_flow_view_source", viewSource)
        activity.startActivity(mainViewIntent)
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        activity.finish()
    }

    /**
     * Same as goToMainViewActivity, but with a fade transition and a view source that may be null.
     */
    fun goToMainViewActivityDismissive(viewSource: ViewSource?) {
        val mainViewIntent = Intent(activity, bringMainViewActivityClass)
        mainViewIntent.putExtra("extra_onboarding_flow_view_source", viewSource)
        activity.startActivity(mainViewIntent)
        activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        activity.finish()
    }

    fun goToUserSetupActivity(viewSource: ViewSource?) {
        val userSetupIntent = Intent(activity, BringUserSetupActivity::class.java)
        userSetupIntent.putExtra("extra_onboarding_flow_view_source", viewSource)
        userSetupIntent.putExtras(BringUserSetupActivity.createBundle(true, false))
        // CLEAR_TOP removes the activities above an existing user setup instance in the task, so
        // no second copy is stacked above it.
        userSetupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(userSetupIntent)
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        activity.finish()
    }

    /**
     * Replaces the current screen with one of the invitation variant activities, keeping the list
     * and flow extras.
     */
    fun goToVariantSendInvitationScreen(
        activityToOpen: KClass<out BringSendInvitationVariantsBaseActivity>
    ) {
        val intent = Intent(activity, activityToOpen.java)
        applyCommonProperties(intent)
        activity.startActivity(intent)
        activity.finish()
        // A zero animation pair turns the transition off, so the swap to the variant screen looks
        // instant.
        activity.overridePendingTransition(0, 0)
    }

    /**
     * Opens the link screen, which creates and shares a link for [shareOption] right away.
     */
    fun goToLinkSendActivity(shareOption: ShareOption) {
        val intent = Intent(activity, BringLinkInvitationActivity::class.java)
        applyCommonProperties(intent)
        // The option is sent by its enum name as a string, so the receiving screen has to map it
        // back by name.
        intent.putExtra("extra-share-option", shareOption.name)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
    }

    /**
     * Opens the e-mail invitation screen for the same list and flow.
     */
    fun goToEmailScreen() {
        val intent = Intent(activity, BringEmailInvitationActivity::class.java)
        applyCommonProperties(intent)
        // Without finish, the current screen stays underneath and comes back when the user presses
        // back.
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
    }

    // Carries view source, navigation model and list uuid over from the current activity's intent.
    fun applyCommonProperties(intent: Intent): Intent {
        // The view source and list uuid stay null when absent and are copied that way; only the
        // navigation model gets a default, OTHER.
        val viewSource = activity.intent.getEnum<ViewSource>("extra_onboarding_flow_view_source")
        val navigationModel = activity.intent.getEnum<NavigationModel>("navigationModel")
            ?: NavigationModel.OTHER
        val listUuid = activity.intent.getStringExtra("listUuid")
        // putExtra returns the same intent, which is what lets the three extras be chained here.
        intent
            .putExtra("navigationModel", navigationModel)
            .putExtra("extra_onboarding_flow_view_source", viewSource)
            .putExtra("listUuid", listUuid)
        return intent
    }
}
