/*
 * Handles the result of a user-existence check in a BringInvitationLoadingActivity and decides
 * where the app goes next. The first constructor field must be that activity and the second the
 * email string, because both are cast where they are used and any other type throws
 * ClassCastException. Every result except NoInternet logs a BringLinkStarted analytics event. It
 * then either opens onboarding and finishes the activity, or falls back to the main view.
 */
package ch.evtevex.bring.settings.ui.lists.settings.presentation

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import ch.evtevex.bring.R
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.onboarding.StartView
import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationLoadingActivity
import ch.evtevex.common.lib.model.UserExistenceResult
import io.reactivex.rxjava3.functions.Consumer

class BringListSettingsViewModel_Factory(
  @JvmField val interactorProvider: Any,
  @JvmField val crashReportingProvider: Any,
) : Consumer<Any> {
    override fun accept(o: Any): Unit {
      val result = o as UserExistenceResult
      val activity = interactorProvider
      activity as BringInvitationLoadingActivity
      if (result is UserExistenceResult.ExistingUser) {
        activity.firebaseAnalyticsTracker.trackGAEvent("BringLinkStarted", "Login", null)
        val email = crashReportingProvider
        email as String
        // Known users go to onboarding with the email prefilled and start at the password view.
        // CLEAR_TOP drops any activities above an existing onboarding instance.
        val startIntent = Intent(activity, OnboardingNavigationActivity::class.java)
          .putExtra("intent_extra_email", email)
          .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        StartView.Companion.addOnboardingStartViewToIntent(startIntent, StartView.PasswordView)
        activity.startActivity(
          startIntent,
          ActivityOptionsCompat.makeCustomAnimation(
            activity,
            R.anim.anim_in,
            R.anim.anim_out
          ).toBundle()
        )
        activity.finish()
      } else if (result is UserExistenceResult.UnknownUser) {
        activity.firebaseAnalyticsTracker.trackGAEvent("BringLinkStarted", "NewUser", null)
        // Unknown users start onboarding plainly, with no email extra and no start view.
        activity.startActivity(Intent(activity, OnboardingNavigationActivity::class.java))
        activity.finish()
      } else if (result is UserExistenceResult.InvalidEmail) {
        activity.firebaseAnalyticsTracker.trackGAEvent("BringLinkStarted", "InvalidEmail", null)
        activity.showToastDialog(ToastDialogType.GENERIC_ERROR, activity.getString(R.string.VALIDATION_EMAIL_INVALID))
        // Failure below takes the same path as an invalid email, including the InvalidEmail event
        // label and the invalid-email toast.
        activity.startMainViewActivity()
      } else if (result is UserExistenceResult.NoInternet) {
        // Without internet, no event is tracked and no toast is shown before the fallback.
        activity.startMainViewActivity()
      } else if (result is UserExistenceResult.Failure) {
        activity.firebaseAnalyticsTracker.trackGAEvent("BringLinkStarted", "InvalidEmail", null)
        activity.showToastDialog(ToastDialogType.GENERIC_ERROR, activity.getString(R.string.VALIDATION_EMAIL_INVALID))
        activity.startMainViewActivity()
      } else {
        // A result outside these five subtypes throws instead of being skipped.
        throw NoWhenBranchMatchedException()
      }
    }
}
