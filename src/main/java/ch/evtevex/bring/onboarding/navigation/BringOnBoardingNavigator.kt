/*
 * Centralises onboarding navigation for one activity: result toasts, activity switches to the main
 * view, welcome or change-password screens, and moves inside the onboarding navigation graph.
 * Graph moves go through navController, which exists only when the activity implements
 * NavigationActivity; otherwise each navigate call is silently skipped. Most graph moves first
 * dismiss the progress dialog synchronously and then post the navigation to the main looper, so it
 * runs after the current message finishes rather than at once.
 */
package ch.evtevex.bring.onboarding.navigation

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.navigation.NavController
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.onboarding.NavigationActivity
import ch.evtevex.bring.onboarding.OnboardingNavGraphDirections
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.onboarding.password.BringChangePasswordActivity
import ch.evtevex.bring.onboarding.registration.BringSigninEmailFragmentDirections
import ch.evtevex.bring.onboarding.welcome.BringWelcomeFragmentDirections
import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.utils.extensions.addNewAndClearTaskFlags

class BringOnBoardingNavigator(val activity: BringBaseActivity) {

  /**
   * Bound to the main looper, so posted navigation runs on the UI thread whichever thread calls
   * runOnUiThread.
   */
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Resolved once on first access; the safe cast gives null for activities that do not host the
   * graph, and that null stays cached.
   */
  val navController: NavController? by lazy { (activity as? NavigationActivity)?.navController }

  fun showLoginSuccessfulToast() {
    activity.showToastDialog(ToastDialogType.GENERIC_SUCCESS, activity.getString(R.string.LOGIN_SUCCESSFULL))
  }

  fun showGenericErrorToast() {
    activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
  }

  fun showInvalidPasswordToast() {
    activity.showToastDialog(ToastDialogType.GENERIC_ERROR, activity.getString(R.string.INVALID_PASSWORT))
  }

  fun showNetworkErrorToast() {
    activity.showToastDialog(ToastDialogType.GENERIC_OFFLINE)
  }

  fun goToMainViewActivity() {
    Intent(activity, BringMainViewActivity::class.java).let {
      it.addNewAndClearTaskFlags()
      activity.startActivity(it)
      activity.finish()
    }
  }

  fun goToWelcomeActivity() {
    Intent(activity, OnboardingNavigationActivity::class.java).let {
      it.addNewAndClearTaskFlags()
      activity.startActivity(it)
    }
  }

  /**
   * startActivities puts the change-password screen on top of the main view, so going back from it
   * lands on the main view rather than onboarding; the flag travels as the
   * extra_show_verification_message extra.
   */
  fun goToPasswordScreen(isVerificationMessageVisible: Boolean) {
    activity.startActivities(
      arrayOf(
        Intent(activity, BringMainViewActivity::class.java),
        Intent(activity, BringChangePasswordActivity::class.java)
          .putExtra("extra_show_verification_message", isVerificationMessageVisible)
      )
    )
    activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
    activity.finish()
  }

  fun goToReceiveEmailInvitationScreen(bringInvitation: BringInvitation) {
    activity.dismissProgressDialog()
    // newUserCreated is always true here, whatever the invitation holds.
    runOnUiThread {
      navController?.navigate(
        OnboardingNavGraphDirections.ReceiveEmailInvitation(
          listUuid = bringInvitation.bringListUuid.orEmpty(),
          invitationUuid = bringInvitation.uuid,
          listName = bringInvitation.listName,
          fromEmail = bringInvitation.fromEmail,
          toEmail = bringInvitation.toEmail,
          userPublicUuid = bringInvitation.pubicUserUuid,
          newUserCreated = true,
          userName = bringInvitation.userName,
          listTheme = bringInvitation.listTheme,
        )
      )
    }
  }

  /**
   * The welcome screen continues with the e-mail sign-up/sign-in screen.
   */
  fun goToSignupViaRegistration(invitationLinkUuid: String?, needsToCreateList: Boolean) {
    // Navigates immediately, without posting or dismissing the dialog, so callers should already
    // be on the main thread.
    navController?.navigate(
      BringWelcomeFragmentDirections.ActionWelcomeFragmentToSigninEmailFragment(
        invitationLinkUuid = invitationLinkUuid,
        needsToCreateList = needsToCreateList,
      )
    )
  }

  /**
   * A known e-mail continues on the password screen of the onboarding graph.
   */
  fun goToEnterPasswordScreen(email: String, invitationLinkUuid: String?, needsToCreateList: Boolean) {
    activity.dismissProgressDialog()
    runOnUiThread {
      navController?.navigate(
        BringSigninEmailFragmentDirections.ActionSigninEmailFragmentToSigninPasswordFragment(
          email = email,
          invitationLinkUuid = invitationLinkUuid,
          needsToCreateList = needsToCreateList,
        )
      )
    }
  }

  /**
   * A new account first gets its profile (name and picture) set up.
   */
  fun goToAccountSetup() {
    activity.dismissProgressDialog()
    // NavigateToUserProfile opens the profile screen with initialSetup = true, which
    // BringUserProfileFragmentArgs later reads back.
    runOnUiThread(NavigateToUserProfile(this))
  }

  /**
   * After sign-up the onboarding tasks (list name, sharing, wallet) follow.
   */
  fun goToShareList() {
    activity.dismissProgressDialog()
    runOnUiThread { navController?.navigate(R.id.onboardingTasksFragment) }
  }

  /**
   * After accepting an e-mail invitation the new user continues with the onboarding tasks of the
   * shared list.
   */
  fun goToOnboardingListUI() {
    // Follows goToShareList's path exactly, including the dialog dismissal and the posted
    // navigation.
    goToShareList()
  }

  /**
   * Skipping the registration asks for confirmation before an anonymous account is created.
   */
  fun continueToApp() {
    // Unlike the other posted moves, this one leaves the progress dialog untouched.
    runOnUiThread { navController?.navigate(R.id.skipRegistrationFragment) }
  }

  /**
   * After a successful login the main view opens, replacing the onboarding task.
   */
  fun navigateToMainScreenAfterSuccessfulLogin() {
    goToMainViewActivity()
  }

  /**
   * Handler.post defers the function even when already on the main thread, so it runs only after
   * the caller returns.
   */
  fun runOnUiThread(function: () -> Unit) {
    handler.post { function() }
  }
}
