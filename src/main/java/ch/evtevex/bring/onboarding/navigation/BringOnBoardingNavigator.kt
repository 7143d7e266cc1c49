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
import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.utils.extensions.addNewAndClearTaskFlags

class BringOnBoardingNavigator(val activity: BringBaseActivity) {

  /**
   * Bound to the main looper, so posted work always runs on the UI thread.
   */
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Null when the activity isn't a NavigationActivity, and every navigate call then does nothing.
   * It is resolved once, on first access.
   */
  val navController: NavController? by lazy { (activity as? NavigationActivity)?.navController }

  fun showLoginSuccessfulToast() {
    activity.showToastDialog(ToastDialogType.GENERIC_SUCCESS, activity.getString(R.string.LOGIN_SUCCESSFULL))
  }

  fun showGenericErrorToast() {
    activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
  }

  fun goToMainViewActivity() {
    Intent(activity, BringMainViewActivity::class.java).let {
      it.addNewAndClearTaskFlags()
      activity.startActivity(it)
      // The task is cleared and this activity finished, so Back can't return to onboarding.
      activity.finish()
    }
  }

  fun goToWelcomeActivity() {
    Intent(activity, OnboardingNavigationActivity::class.java).let {
      it.addNewAndClearTaskFlags()
      activity.startActivity(it)
    }
  }

  fun goToPasswordScreen(isVerificationMessageVisible: Boolean) {
    // The main view is launched beneath the password screen, so Back from the password screen
    // lands on the main view.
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
    // Navigation is posted and runs after the current message, even when called on the main
    // thread.
    runOnUiThread {
      navController?.navigate(
        OnboardingNavGraphDirections.receiveEmailInvitation(
          listUuid = bringInvitation.bringListUuid.orEmpty(),
          invitationUuid = bringInvitation.uuid,
          listName = bringInvitation.listName,
          fromEmail = bringInvitation.fromEmail,
          toEmail = bringInvitation.toEmail,
          userUuid = bringInvitation.pubicUserUuid,
          isNewUserAccount = true,
          userName = bringInvitation.userName,
          listTheme = bringInvitation.listTheme,
        )
      )
    }
  }

  fun runOnUiThread(function: () -> Unit) {
    handler.post { function() }
  }
}
