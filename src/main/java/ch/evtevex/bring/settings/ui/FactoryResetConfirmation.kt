package ch.evtevex.bring.settings.ui

import android.content.Intent
import android.net.Uri
import ch.evtevex.bring.base.base.BringCanShowProgressDialog
import ch.evtevex.bring.onboarding.auth.BringGoogleSignInManager
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.login.LoginManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber

// Resets all local data, signs out of Google and Facebook and restarts at the main screen.
internal class FactoryResetConfirmation(private val fragment: BringMenuSettingsFragment) : (MaterialDialog) -> Unit {
	override fun invoke(dialog: MaterialDialog) {
		fragment.firebaseAnalyticsTracker.trackGAEvent("resetBring", "YES", null)
		// Steps run in order after the reset succeeds. Any error skips every later step, hides the
		// progress dialog and is logged.
		fragment.addDisposable(
				fragment.factoryResetManager.resetEverything()
						.observeOn(AndroidSchedulers.mainThread())
						.doOnSubscribe {
							if (fragment.activity != null) {
								val progressDialogActivity = fragment.activity as? BringCanShowProgressDialog
								progressDialogActivity?.showProgressDialog()
							}
						}
						.flatMap {
							// rxSingle bridges the suspending Google sign-out into the chain.
							// requireContext throws if the fragment is detached, which ends up on
							// the error path.
							rxSingle {
								BringGoogleSignInManager(fragment.requireContext())
										.signOut(fragment.requireActivity())
							}
						}
						.doOnSuccess { LoginManager.getInstance().logOut() }
						.doOnSuccess { fragment.brazeManager.onUserLogout() }
						.doOnSuccess {
							val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/view/main"))
							// CLEAR_TASK takes effect only together with NEW_TASK. The pair drops
							// the back stack and opens the main screen in a fresh task.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
							fragment.startActivity(intent)
						}
						.subscribe({ Timber.i("successfully factory resetted Bring!") }, { throwable ->
							(fragment.activity as? BringCanShowProgressDialog)?.dismissProgressDialog()
							Timber.e(throwable, "failed to factory reset Bring!")
						})
		)
	}
}
