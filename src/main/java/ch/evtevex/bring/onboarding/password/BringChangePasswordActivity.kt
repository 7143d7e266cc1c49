/*
 * Shows either a verification notice or a change-password form, chosen by a boolean intent extra,
 * and changes the user's password from the form. The view binding is built lazily on first use in
 * onCreate, then the button handler validates the two password fields and either shows an inline
 * error or calls saveNewPassword. saveNewPassword sends the change through the users manager and,
 * when it succeeds and an email is stored, also registers the new password through the Google
 * sign-in manager. It then shows a toast, closing the screen on success. Back and Save presses are
 * reported to analytics.
 */
package ch.evtevex.bring.onboarding.password

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.auth.BringGoogleSignInManager
import ch.evtevex.bring.onboarding.databinding.ActivityBringChangePasswordBinding
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.WindowInsetApplier
import ch.evtevex.common.presentation.WindowInsetApplierInsetsListener
import ch.evtevex.common.presentation.applySystemInset
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber

class BringChangePasswordActivity : BringBaseActivity() {

    /**
     * The layout is inflated without a parent. Before each lookup, missingId is set to the id
     * about to be searched, so when a lookup fails and run returns null, missingId still holds
     * that id for the exception. Several views are only checked for presence and are not passed to
     * the binding.
     */
    val viewBinding: ActivityBringChangePasswordBinding by lazy(LazyThreadSafetyMode.NONE) {
        val rootView = layoutInflater.inflate(R.layout.activity_bring_change_password, null, false)
        // Every required child view is looked up; the first missing one is reported by its id
        var missingId = R.id.appbar
        run {
            val appbar = IncludeBringDefaultAppbarlayoutBinding.bind(
                ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@run null
            )
            missingId = R.id.barrier
            ViewBindings.findChildViewById<Barrier>(rootView, missingId) ?: return@run null
            missingId = R.id.barrierBelowHeader
            ViewBindings.findChildViewById<Barrier>(rootView, missingId) ?: return@run null
            missingId = R.id.btnChangePassword
            val btnChangePassword = ViewBindings.findChildViewById<Button>(rootView, missingId) ?: return@run null
            missingId = R.id.clChangePassword
            val clChangePassword =
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, missingId) ?: return@run null
            missingId = R.id.etConfirmPassword
            val etConfirmPassword =
                ViewBindings.findChildViewById<TextInputEditText>(rootView, missingId) ?: return@run null
            missingId = R.id.etConfirmPasswordLayout
            ViewBindings.findChildViewById<TextInputLayout>(rootView, missingId) ?: return@run null
            missingId = R.id.etNewPassword
            val etNewPassword =
                ViewBindings.findChildViewById<TextInputEditText>(rootView, missingId) ?: return@run null
            missingId = R.id.etNewPasswordLayout
            ViewBindings.findChildViewById<TextInputLayout>(rootView, missingId) ?: return@run null
            missingId = R.id.grChangePassword
            val grChangePassword = ViewBindings.findChildViewById<Group>(rootView, missingId) ?: return@run null
            missingId = R.id.grVerification
            val grVerification = ViewBindings.findChildViewById<Group>(rootView, missingId) ?: return@run null
            missingId = R.id.ivPasswordIllu
            ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run null
            missingId = R.id.ivVerificationIllu
            ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run null
            missingId = R.id.layoutErrorMessage
            val layoutErrorMessage =
                ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, missingId) ?: return@run null
            missingId = R.id.left_guideline
            ViewBindings.findChildViewById<Guideline>(rootView, missingId) ?: return@run null
            missingId = R.id.right_guideline
            ViewBindings.findChildViewById<Guideline>(rootView, missingId) ?: return@run null
            missingId = R.id.test
            ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run null
            missingId = R.id.tvAttentionText
            val tvAttentionText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run null
            missingId = R.id.tvChangePasswordTitle
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run null
            missingId = R.id.tvVerificationDescription
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run null
            missingId = R.id.tvVerificationTitle
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run null
            // The cast assumes the layout root is a CoordinatorLayout. Any other root type throws
            // ClassCastException here instead of the missing-view exception.
            ActivityBringChangePasswordBinding(
                rootView as CoordinatorLayout,
                appbar,
                btnChangePassword,
                clChangePassword,
                etConfirmPassword,
                etNewPassword,
                grChangePassword,
                grVerification,
                layoutErrorMessage,
                tvAttentionText
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    @Inject
    lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

    @Inject
    lateinit var userManager: BringUsersManager

    @Inject
    lateinit var userSettings: BringUserSettings

    /**
     * The Back event is tracked before the default handling, so it is recorded even though the
     * activity then closes.
     */
    override fun onBackPressed() {
        firebaseAnalyticsTracker.trackGAEvent("ChangePassword", "Back", null)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to viewBinding, so inflation happens here, and a missing
        // required view fails at this point.
        setContentView(viewBinding)

        // The extra defaults to false, so an intent without it shows the password form. The two
        // groups are always set opposite to each other, and the toolbar title follows the visible
        // one.
        if (intent.getBooleanExtra(EXTRA_SHOW_VERIFICATION_MESSAGE, false)) {
            viewBinding.grVerification.visibility = View.VISIBLE
            viewBinding.grChangePassword.visibility = View.GONE
            setToolbar(R.string.PROFILE_ACCOUNT_VERIFIED_TITLE)
        } else {
            viewBinding.grVerification.visibility = View.GONE
            viewBinding.grChangePassword.visibility = View.VISIBLE
            setToolbar(R.string.CHANGE_PASSWORD)
        }

        viewBinding.btnChangePassword.setOnClickListener {
            val newPassword = viewBinding.etNewPassword.text.toString()
            val confirmPassword = viewBinding.etConfirmPassword.text.toString()

            // The checks run in this order and only the first match is reported. For example,
            // "abc" against "abd" gives the not-equal message. Two empty fields are equal and give
            // the missing message, as do four spaces in both. "abc" in both gives the invalid
            // message because its length is 3. "abcd" in both is saved.
            when {
                newPassword != confirmPassword -> updateErrorField(getString(R.string.ERROR_EMPTY_NOT_EQUAL))
                newPassword.isBlank() -> updateErrorField(getString(R.string.VALIDATION_PASSWORD_MISSING))
                newPassword.length < 4 -> updateErrorField(getString(R.string.VALIDATION_PASSWORD_INVALID))
                else -> saveNewPassword(newPassword)
            }
        }

        val toolbar = viewBinding.appbar.toolbar
        // The toolbar gets system-bar insets. The form layout below is handled separately.
        toolbar.applySystemInset(this)

        val changePasswordLayout = viewBinding.clChangePassword
        // The form container gets an insets listener set up for bottom insets, with IME padding
        // added when the keyboard is visible.
        ViewCompat.setOnApplyWindowInsetsListener(
            changePasswordLayout,
            WindowInsetApplier(changePasswordLayout)
                .apply {
                    addImePaddingIfVisible = true
                    applyMode = InsetApplyMode.BOTTOM
                }
                .let { WindowInsetApplierInsetsListener(it) }
        )
        // Requesting insets now makes the listener run once right away, without waiting for the
        // next inset change.
        ViewCompat.requestApplyInsets(changePasswordLayout)
    }

    /**
     * The emitted result is true only if the server change reported success. If it succeeded and
     * an email is stored, the suspend call registerPassword runs inside rxSingle and its result is
     * replaced with true. Otherwise the server's flag passes through unchanged. An error from
     * either step goes only to the error callback, which logs it and shows no toast.
     */
    private fun saveNewPassword(newPasswordString: String) {
        val passwordUpdate: Single<Boolean> = userManager.changePassword(newPasswordString)
        val disposable = passwordUpdate
            .flatMap { success: Boolean ->
                if (success && userSettings.email != null) {
                    rxSingle {
                        val manager = BringGoogleSignInManager(this@BringChangePasswordActivity)
                        manager.registerPassword(userSettings.email!!, newPasswordString, this@BringChangePasswordActivity)
                    }.map { true }
                } else {
                    Single.just(success)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { changedSuccessfully ->
                    if (changedSuccessfully) {
                        showToastDialog(ToastDialogType.GENERIC_SUCCESS)
                        finish()
                    } else {
                        showToastDialog(ToastDialogType.GENERIC_ERROR)
                    }
                    Timber.d("Password changed successfully: $changedSuccessfully")
                }, { throwable -> Timber.e(throwable, "Error while changing password") }
            )
        // The subscription is handed to addDisposable from the base class, not kept here.
        addDisposable(disposable)

        // The Save event is tracked when the request starts, before any result arrives, so it is
        // counted even for failed changes.
        firebaseAnalyticsTracker.trackGAEvent("ChangePassword", "Save", null)
    }

    /**
     * This sets the message text and makes the error container visible. The handler on this screen
     * never hides it again.
     */
    fun updateErrorField(errorMessage: String) {
        viewBinding.tvAttentionText.text = errorMessage
        viewBinding.layoutErrorMessage.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes through onBackPressed, so it is tracked as a Back event
        // just like the system back action.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This is the name the base activity uses when reporting this screen.
     */
    override val screenTrackingName: String = "/ChangePasswordView"

    companion object {
        /**
         * This is the intent extra key read in onCreate. When it is true, the verification notice
         * is shown instead of the form.
         */
        private const val EXTRA_SHOW_VERIFICATION_MESSAGE = "extra_show_verification_message"
    }
}
