/*
 * Starts the screens of the sign-in and onboarding flow from the one activity it wraps, and shows
 * that activity's toasts. Each goTo method builds an Intent, adds extras under fixed string keys
 * that the target screens read, starts it, and mostly applies the shared anim_in/anim_out
 * transition. Main view, welcome and invitation state clear the whole task. Setup uses CLEAR_TOP
 * and finishes the caller. goToInvitationSendActivity may detour through
 * BringOnboardingShareActivatorActivity, which calls back with the flag false.
 */
package ch.evtevex.bring.activities.login

import android.content.Intent
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.activities.Henson
import ch.evtevex.bring.activities.invitations.BringInvitationSendActivity
import ch.evtevex.bring.activities.invitations.BringInvitationStateActivity
import ch.evtevex.bring.base.R
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showOfflineToast
import ch.evtevex.bring.base.views.showSuccessToast
import ch.evtevex.bring.lib.model.BringInvitation
import org.apache.commons.lang3.StringUtils
import java.util.Locale

class BringLoginNavigator(private val activity: BringBaseActivity) {

	/**
	 * email defaults to null, and a null value is still stored under EMAIL, so the login screen
	 * reads it as absent.
	 */
	fun goToLoginActivity(invitationLinkUuid: String?, email: String? = null) {
		val intent = Intent(activity, BringLoginActivity::class.java)
		intent.putExtra("EMAIL", email)
		intent.putExtra("invitation_uuid", invitationLinkUuid)
		activity.startActivity(intent)
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}

	fun goToRegistationActivity(invitationLinkUuid: String?) {
		val intent = Intent(activity, BringRegistrationActivity::class.java)
		intent.putExtra("invitation_uuid", invitationLinkUuid)
		activity.startActivity(intent)
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}

	/**
	 * The progress dialog is shown before leaving so it covers the wait for the sign-in result.
	 * That result comes back to the calling activity's onActivityResult under requestCode.
	 */
	fun goToGoogleSignIn(signInIntent: Intent, requestCode: Int) {
		activity.showProgressDialog()
		activity.startActivityForResult(signInIntent, requestCode)
	}

	fun goToTermsAndConditionsActivity() {
		// Only the language part of the default locale matters, compared case-insensitively: "de"
		// gets the German terms page, while "fr" or any other language gets the English one.
		val currentLocale = Locale.getDefault()
		val termsUrl = if (StringUtils.equalsIgnoreCase(currentLocale.language, "de")) {
			"http://shoplist.example/terms/de"
		} else {
			"http://shoplist.example/terms/en"
		}
		BringOpenUrlHelper.openUrl(activity, termsUrl)
	}

	fun goToInvitationStateActivity(bringInvitation: BringInvitation) {
		// Dismisses a progress dialog left open by an earlier step before the task is cleared.
		activity.dismissProgressDialog()

		val i = Intent(activity, BringInvitationStateActivity::class.java)
		i.putExtra("invitationUuid", bringInvitation.uuid)
		i.putExtra("fromEmail", bringInvitation.fromEmail)
		i.putExtra("toEmail", bringInvitation.toEmail)
		i.putExtra("listUuid", bringInvitation.nordaDexListUuid())
		i.putExtra("listTheme", bringInvitation.listTheme)
		i.putExtra("listName", bringInvitation.listName)
		// CLEAR_TASK works only together with NEW_TASK: the existing task, login screens included,
		// is discarded and the target becomes its root, so Back cannot return to login.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		activity.startActivity(i)
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}

	fun goToInvitationSendActivity(listName: String?, participatesInShareActivatorExperiment: Boolean) {
		// When true, the share activator screen comes first. It calls back here with false, so the
		// send screen is still reached and no loop forms.
		if (participatesInShareActivatorExperiment) {
			goToOnboardingShareActivatorActivity(listName)
			return
		}

		val intent = Intent(activity, BringInvitationSendActivity::class.java)

		// The extra is omitted for a null name, and the receiver's getStringExtra then returns
		// null just the same.
		listName?.let { intent.putExtra("listName", listName) }
		intent.putExtra("navigationModel", BringInvitationSendActivity.NavigationModel.SIGN_UP)
		activity.startActivity(intent)
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}

	private fun goToOnboardingShareActivatorActivity(listName: String?) {
		val intent = Intent(activity, BringOnboardingShareActivatorActivity::class.java)

		listName?.let { intent.putExtra("listName", listName) }
		intent.putExtra("navigationModel", BringInvitationSendActivity.NavigationModel.SIGN_UP)
		activity.startActivity(intent)
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}

	fun goToMainViewActivity() {
		val intent = Intent(activity, BringMainViewActivity::class.java)
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		activity.startActivity(intent)
	}

	fun goToWelcomeActivity() {
		val intent = Intent(activity, BringWelcomeActivity::class.java)
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		activity.startActivity(intent)
	}

	fun goToSetupActivity() {
		val henson = Henson.with(activity)

		val intent = henson
				.gotoBringUserSetupActivity()
				.initialSetup(true)
				.modalMode(false)
				.build()

		// CLEAR_TOP brings an existing setup screen in this task forward and closes those above
		// it. finish() then removes the caller, so Back does not lead back to it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		activity.startActivity(intent)
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
		activity.finish()
	}

	fun goToSetupOrMainActivity(needsSetup: Boolean) {
		// true opens user setup in initial, non-modal mode; false goes straight to the main view
		// with a cleared task.
		if (needsSetup) {
			goToSetupActivity()
		} else {
			goToMainViewActivity()
		}
	}

	/**
	 * ------------------------------------------------------
	 * Toasts
	 * ------------------------------------------------------
	 */
	fun showLoginSuccessfulToast() {
		activity.showSuccessToast(ch.evtevex.bring.ui.R.string.LOGIN_SUCCESSFULL)
	}

	fun showInvalidEmailToast() {
		activity.showErrorToast(ch.evtevex.bring.ui.R.string.ERROR_INVALID_EMAIL)
	}

	fun showOfflineToast() {
		activity.showOfflineToast()
	}

	fun showNetworkErrorToast() {
		activity.showErrorToast(ch.evtevex.bring.lib.R.string.ERROR_NETWORK)
	}

	fun showGenericErrorToast() {
		activity.showGenericErrorToast()
	}

	fun showErrorToast() {
		activity.showErrorToast(ch.evtevex.bring.ui.R.string.ERROR)
	}

	fun showInvalidPasswordToast() {
		activity.showErrorToast(ch.evtevex.bring.ui.R.string.INVALID_PASSWORD)
	}

}
