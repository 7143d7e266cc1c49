/*
 * Shows the signed-in user's profile and lets them confirm deletion of their account. On each
 * start, the activity reads the local user and finishes if there is none. Otherwise it fills in
 * the avatar, name and email and subscribes to clicks on the delete and skip buttons. Confirming
 * in the destructive dialog runs one Rx chain: the deletion request, Braze and lifecycle tracking,
 * a deeplink to the main view on success, and then sign-out from Google and Facebook. Every
 * subscription is handed to the base activity through addDisposable.
 */
package ch.evtevex.bring.settings.ui.user

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.core.user.rest.service.BringUserService.DeleteAccountResult
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.auth.BringGoogleSignInManager
import ch.evtevex.bring.settings.databinding.ActivityBringDeleteAccountBinding
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker.LifecycleAction
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.braze.BrazeManager
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding

import com.facebook.login.LoginManager
import com.jakewharton.rxbinding4.view.clicks
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import kotlinx.coroutines.rx3.rxSingle

import timber.log.Timber

class BringDeleteAccountActivity : BringBaseActivity() {

    @Inject
    lateinit var usersManager: BringUsersManager

    @Inject
    lateinit var userSettings: BringUserSettings

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var userBehaviourTracker: BringUserBehaviourTracking

    @Inject
    lateinit var lifecycleTracker: BringUserLifecycleTracker

    @Inject
    lateinit var brazeManager: BrazeManager

    override val screenTrackingName: String
        get() = "/DeleteAccount"

    /**
     * Unsynchronized lazy init is enough because the binding is only touched from lifecycle
     * callbacks and click handlers on the main thread.
     */
    val viewBinding: ActivityBringDeleteAccountBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringDeleteAccountBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
        setToolbar(R.string.SETTING_PROFILE)

        viewBinding.appbar.toolbar.applySystemInset(this)
        viewBinding.clDeleteAccount.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow is routed to the same path as the system back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Without a locally stored user there is nothing to show or delete, so the screen closes
        // before any view is bound or any click is subscribed.
        val me = usersManager.localUserStore.me ?: run {
            finish()
            return
        }

        picasso.load(me).into(viewBinding.ivProfile)
        viewBinding.tvUserName.text = me.name
        viewBinding.tvUserEmail.text = me.email

        viewBinding.btnDeleteAccount.clicks()
            .doOnNext {
                // The dialog only asks for confirmation; nothing is sent until the destructive
                // button runs its callback.
                BringDialog.DialogBuilder(this).apply {
                    titleResId = R.string.DELETE_ACCOUNT_DIALOG_TITLE
                    contentId = R.string.DELETE_ACCOUNT_DIALOG_TEXT

                    setDestructiveButton(R.string.DELETE_ACCOUNT_DIALOG_YES) {

                        // Tracking happens when the user confirms, before the request is made, so
                        // it is recorded even if the deletion later fails.
                        userBehaviourTracker.trackProfileDeleteAccount(userSettings.userIdentifier)

                        // The request result is moved to the main thread before the side effects
                        // below, because they show dialogs and start activities.
                        val deleteAccountFlow = usersManager.deleteMyAccount()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { showProgressDialog() }
                            .doOnSuccess {
                                // Braze is told about the deletion only for SUCCESSFUL, and this
                                // runs before the lifecycle event in the next step.
                                if (it == DeleteAccountResult.SUCCESSFUL) {
                                    brazeManager.onAccountDelete()
                                }
                            }
                            .doOnSuccess {
                                // The lifecycle event is sent for every result the request
                                // returns, not only for SUCCESSFUL.
                                lifecycleTracker.trackLifecycleEvent(LifecycleAction.DELETE_ACCOUNT, "")
                                // On success, the main view is opened through its deeplink and
                                // this activity finishes. Any other result keeps the screen open
                                // and shows a generic error.
                                when (it) {
                                    DeleteAccountResult.SUCCESSFUL -> {
                                        val uri = Uri.parse("bring://deeplink.nordadex.com/view/main")
                                        val intent = Intent(Intent.ACTION_VIEW, uri)
                                        startActivity(intent)
                                        finish()
                                    }
                                    else -> showToastDialog(ToastDialogType.GENERIC_ERROR)
                                }
                                // This dismiss covers the success path. Errors are dismissed in
                                // the subscribe error handler instead.
                                dismissProgressDialog()
                            }
                            // sign out of the social login providers, keeping the deletion result
                            .flatMap { result ->
                                if (result != DeleteAccountResult.SUCCESSFUL) return@flatMap Single.just(result)
                                // Google sign-out is a suspending call wrapped with rxSingle.
                                // Mapping back to result keeps the DeleteAccountResult as the
                                // value that flows downstream.
                                rxSingle {
                                    BringGoogleSignInManager(this@BringDeleteAccountActivity).signOut(this@BringDeleteAccountActivity)
                                }.map { result }
                            }
                            .doOnSuccess { if (it == DeleteAccountResult.SUCCESSFUL) LoginManager.getInstance().logOut() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { Timber.i("successfully deleted account and logged out") },
                                {
                                    // An error from the request, the side effects or the Google
                                    // sign-out all end here, which hides the progress dialog and
                                    // shows the generic error.
                                    Timber.e(it, "failed to delete account")
                                    dismissProgressDialog()
                                    showToastDialog(ToastDialogType.GENERIC_ERROR)
                                },
                            )

                        // Registering the chain lets the base activity dispose of it along with
                        // the click subscriptions.
                        addDisposable(deleteAccountFlow)
                    }

                    setSecondaryButton(R.string.DELETE_ACCOUNT_DIALOG_NO, null)
                }.show()
            }
            .subscribe()
            .let { addDisposable(it) }

        // Choosing not to delete simply closes the screen without any request.
        viewBinding.btnSkipDelete.clicks()
            .doOnNext { finish() }
            .subscribe()
            .let { addDisposable(it) }
    }

    /**
     * Both factories build the same explicit intent. They differ only in their deeplink
     * annotation.
     */
    object DeeplinkIntents {
        @Deeplink
        @JvmStatic
        fun intentForBringDeleteAccountActivity(context: Context) = Intent(context, BringDeleteAccountActivity::class.java)

        @InternalDeeplink
        @JvmStatic
        fun intentForInternalBringDeleteAccountActivity(context: Context) = Intent(context, BringDeleteAccountActivity::class.java)
    }
}
