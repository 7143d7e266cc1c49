/*
 * Shows the profile form used during onboarding or later from the app, with name and e-mail fields
 * prefilled from the locally stored user and a picture chosen through the camera or album chooser.
 * On the initial setup, credential hints from the smart lock manager can fill in the name and
 * picture, and can submit the form with no user input. Saving passes the trimmed fields and the
 * optional bitmap to the presenter, whose rendered state either moves on to the main view or shows
 * a toast. onCreate attaches the presenter and registers the permission request and result
 * launcher, which the click subscription set up in onStart then uses; onDestroy detaches the
 * presenter.
 */
package ch.evtevex.bring.onboarding.misc

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf

import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.R
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.utils.extensions.getEnum
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import permissions.dispatcher.ktx.constructPermissionsRequest
import ch.evtevex.bring.base.helpers.BringCameraGalleryManager
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.user.persistence.ProfilePictureStorage
import ch.evtevex.bring.core.user.rest.service.BringUserService
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.auth.BringSmartLockManager
import ch.evtevex.bring.onboarding.databinding.ActivityBringUserSetupBinding
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.templates.common.model.BringCommonTemplate
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker

import com.jakewharton.rxbinding4.view.clicks
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Optional
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import permissions.dispatcher.ktx.PermissionsRequester

import timber.log.Timber

class BringUserSetupActivity : BringBaseActivity() {

    /**
     * Set from the "initialSetup" extra; while it is true and modal mode is off, back presses are
     * ignored, the title is shown and onStart applies credential hints.
     */
    var initialSetup = false
    /**
     * Set from the "modalMode" extra; when true, back just finishes this activity, and this check
     * wins over initialSetup.
     */
    var modalMode = false

    /**
     * Picture sent with the next save; it stays empty until a chooser result or a credential hint
     * supplies one, and each of these replaces it.
     */
    var userProfilePicture: Optional<Bitmap> = Optional.empty()

    @Inject
    lateinit var cameraGalleryManager: BringCameraGalleryManager

    @Inject
    lateinit var userSetupProfilePictureStorage: ProfilePictureStorage

    @Inject
    lateinit var userSettings: BringUserSettings

    @Inject
    lateinit var userService: BringUserService

    @Inject
    lateinit var localUserStore: BringLocalUserStore

    @Inject
    lateinit var listCompilationManager: BringListCompilationManager

    @Inject
    lateinit var smartLockManager: BringSmartLockManager

    @Inject
    lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var onboardingFlowTracker: BringOnboardingFlowTracker

    /**
     * Validates and saves name, e-mail and picture; its states are rendered by profileView.
     */
    @Inject
    lateinit var userProfilePresenter: BringUserProfilePresenter

    /**
     * The saved profile continues to the main view; an error shows its toast and keeps the form.
     */
    private val profileView = object : BringUserProfileView {
        // Runs for both outcomes, so the progress dialog is dismissed and the form is visible
        // again even after an automatic submit hid it.
        override fun render(viewState: BringUserProfileViewState) {
            dismissProgressDialog()
            viewBinding.userSetupLayout.visibility = View.VISIBLE
            // An error with a message shows that text; with a null message, only the toast type is
            // passed.
            when (viewState) {
                is BringUserProfileViewState.SuccessState -> UserUpdatedAction(this@BringUserSetupActivity).invoke()
                is BringUserProfileViewState.ErrorState -> viewState.message?.let { showToastDialog(viewState.toastType, it) }
                    ?: showToastDialog(viewState.toastType)
            }
        }
    }

    /**
     * Receives the cropped picture of the camera or album chooser.
     */
    private lateinit var pictureSelectionResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Asks for the camera permissions built in onCreate and, once they are granted, opens the
     * image chooser through the result launcher.
     */
    private lateinit var cameraRequest: PermissionsRequester
    /**
     * True once the credential hints have been considered; it is kept in the instance state, so a
     * recreated activity neither refills the name nor submits again.
     */
    private var credentialHintsApplied = false

    override val screenTrackingName: String = "/UserSetupView"

    /**
     * Null when the extra is absent, and then no profile events are tracked.
     */
    var onboardingViewSource: BringOnboardingFlowTracker.ViewSource? = null

    /**
     * Inflated on first access without locking, which holds only while every access comes from the
     * main thread.
     */
    val viewBinding: ActivityBringUserSetupBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringUserSetupBinding.inflate(layoutInflater)
    }

    /**
     * Runs after the camera or album chooser returns; a result without the cropped uri leaves the
     * current picture untouched.
     */
    private fun onPictureSelected(resultCode: Int, data: Intent?) {
        // A cancelled chooser returns here and keeps the previous picture.
        if (resultCode != Activity.RESULT_OK) return
        val uri: Uri = data?.getParcelableExtra("IMAGE_CROPPED_URI") ?: run {
            Timber.e("no cropped Uri received")
            return
        }
        var inputStream: InputStream? = null
        try {
            inputStream = contentResolver.openInputStream(uri)
            // decodeStream yields null for data it cannot decode, which leaves the Optional empty
            // and drops any earlier picture.
            userProfilePicture = Optional.ofNullable(BitmapFactory.decodeStream(inputStream))

            if (userProfilePicture.isPresent) {
                Timber.d("userProfilePicture width: " + userProfilePicture.get().width + " height: " + userProfilePicture.get().height)
                viewBinding.userSetupProfilePicture.setImageBitmap(userProfilePicture.get())
            } else {
                Timber.w("got null userProfilePicture from $uri")
            }
        } catch (ex: FileNotFoundException) {
            // If opening throws, the assignment above never runs, so the earlier picture stays.
            Timber.i("could not find picture taken from the camera or gallery (maybe user cancelled) $uri")
        } finally {
            // Closes the stream whether or not decoding worked; it is still null if opening
            // failed.
            inputStream?.close()
        }
    }

    /**
     * During a non-modal initial setup, back does nothing, so the user cannot leave before saving.
     */
    override fun onBackPressed() {
        if (this.modalMode) {
            finish()
        } else if (!this.initialSetup) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored here rather than in onRestoreInstanceState, because onStart reads it and runs
        // before that callback.
        credentialHintsApplied = savedInstanceState?.getBoolean("STATE_HINTS_APPLIED") ?: false
        setContentView(viewBinding)

        onboardingViewSource = intent.getEnum<BringOnboardingFlowTracker.ViewSource>("extra_onboarding_flow_view_source")
        // Missing extras make both flags false.
        initialSetup = intent.extras?.getBoolean("initialSetup") ?: false
        modalMode = intent.extras?.getBoolean("modalMode") ?: false
        setSupportActionBar(findViewById(ch.evtevex.bring.R.id.toolbar))

        // The up arrow is offered only when the stored user no longer needs setup.
        if (!localUserStore.myselfNeedsSetup()) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        // The autofill call exists only from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewBinding.userSetupNameInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO)
            viewBinding.userSetupEmailInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO)
        }

        viewBinding.userSetupSaveButton.setOnClickListener { updateUser() }

        // Launchers and the permission request must be registered before the activity starts.
        pictureSelectionResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPictureSelected(result.resultCode, result.data)
        }
        // From Android R on only CAMERA is needed; before, WRITE_EXTERNAL_STORAGE too.
        val cameraPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            arrayOf(Manifest.permission.CAMERA)
        else
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        cameraRequest = constructPermissionsRequest(
            *cameraPermissions,
            onShowRationale = { request -> BringCameraGalleryManager.explainWhyWeNeedPermissions(request, this) },
            onNeverAskAgain = { BringCameraGalleryManager.goToAppSettingsToGiveUsPermission(this) },
            requiresPermission = { cameraGalleryManager.openBringImageChooserActivity(this, pictureSelectionResultLauncher, 1) },
        )
        // Attached before any save can run, since updateUser and the automatic submit in onStart
        // depend on results being rendered into profileView.
        userProfilePresenter.attachView(profileView)

        viewBinding.userSetupTitle.setVisibility(if (initialSetup) View.VISIBLE else View.GONE)

        val myself: BringUser? = localUserStore.getMe()
        // Without a stored user the form cannot be prefilled, so the failure is reported and the
        // activity closes.
        if (myself == null) {
            crashReporting.logAndReport(
                IllegalStateException("bringLocalUserStore.getMe() returned null"),
                "setupWidgetsWithData with null user"
            )
            showGenericErrorToast()
            finish()
        } else {
            viewBinding.userSetupNameInput.setText(myself.name)
            viewBinding.userSetupEmailInput.setText(myself.email)
            picasso.load(myself).into(viewBinding.userSetupProfilePicture)
        }
        if (onboardingViewSource != null) {
            onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.Profile.View(onboardingViewSource!!))
        }
    }

    override fun onDestroy() {
        userProfilePresenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow uses the same back handling, so during a non-modal initial setup
        // it also does nothing, yet still reports the item as handled.
        val returnValue = if (item.itemId == android.R.id.home) {
            // respond to menu item selection
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

        return returnValue
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Timber.i("restoring activity state")
        // Runs after onStart, so the saved text overrides whatever the form showed at that point.
        viewBinding.userSetupNameInput.setText(savedInstanceState.getString("STATE_USERNAME"))
        viewBinding.userSetupEmailInput.setText(savedInstanceState.getString("STATE_EMAIL"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.i("saving activity state")
        outState.putString("STATE_USERNAME", viewBinding.userSetupNameInput.text.toString())
        outState.putString("STATE_EMAIL", viewBinding.userSetupEmailInput.text.toString())
        outState.putBoolean("STATE_HINTS_APPLIED", credentialHintsApplied)
    }

    /**
     * Runs on every start, so the hinted picture and the click subscription are applied each time.
     * The hinted name is filled in, and the form submitted without user input, only on the first
     * start.
     */
    override fun onStart() {
        super.onStart()
        if (initialSetup) {
            if (!credentialHintsApplied && !smartLockManager.name.isNullOrBlank()) {
                viewBinding.userSetupNameInput.setText(smartLockManager.name)
                firebaseAnalyticsTracker.trackGAEvent("updateProfile", "NameFromCredentialHints", null)
            }
            // So a picture picked from the chooser is replaced by the hinted one whenever the
            // activity starts again.
            if (smartLockManager.userProfilePicture != null) {
                userProfilePicture = Optional.ofNullable(smartLockManager.userProfilePicture)
                firebaseAnalyticsTracker.trackGAEvent("updateProfile", "PictureFromCredentialHints", null)
            }
            // Check if we already have everything we need
            if (!credentialHintsApplied && !smartLockManager.name.isNullOrBlank() && userProfilePicture.isPresent) {
                viewBinding.userSetupLayout.visibility = View.INVISIBLE
                updateUser()
            }
            // Set even when no hint was present, so later starts never submit automatically.
            credentialHintsApplied = true
        }

        // Taps on the floating button and on the picture container open the same chooser; debounce
        // emits only after 200 ms without a further tap, so a quick double tap opens it once.
        addDisposable(
            Observable.merge(
                viewBinding.photoFab.clicks(),
                viewBinding.userSetupProfilePictureContainer.clicks()
            )
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    cameraGalleryManager.choosePhoto(this, R.string.READY_PICTURE, cameraRequest, pictureSelectionResultLauncher)
                }
        )
    }

    /**
     * Called by the save button and by the automatic submit in onStart; the progress dialog shown
     * here is dismissed either by render or by the error handler below.
     */
    fun updateUser() {
        showProgressDialog()
        if (onboardingViewSource != null) {
            onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.Profile.Next(onboardingViewSource!!))
        }

        // The presenter validates off the main thread and renders the outcome into profileView.
        addDisposable(
            userProfilePresenter.updateUser(
                viewBinding.userSetupNameInput.text.toString().trim(),
                viewBinding.userSetupEmailInput.text.toString().trim(),
                userProfilePicture,
            ).subscribe({ Timber.d("user update finished") }, { throwable ->
                Timber.e(throwable, "could not update user")
                // A failing stream never reaches render, so this handler does its work: it
                // dismisses the dialog and shows the form again, which matters after an automatic
                // submit hid it.
                dismissProgressDialog()
                viewBinding.userSetupLayout.visibility = View.VISIBLE
                showToastDialog(ToastDialogType.GENERIC_ERROR)
            })
        )
    }

    data class UpdateUserData(
        val name: String,
        val email: String,
        val userSetupProfilePictureAsBytes: ByteArray?,
        val photo: Bitmap,
        val emailInvalid: Boolean,
        val noName: Boolean
    )

    /**
     * The external deep link builds a back stack leading to this activity, and the internal one is
     * a plain intent; neither adds extras, so both flags read as false.
     */
    object DeeplinkIntents {
        @BringDeeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, BringUserSetupActivity::class.java)
        }

        @BringInternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent {
            return Intent(context, BringUserSetupActivity::class.java)
        }
    }

    companion object {

        @JvmStatic
        fun createBundle(initialSetup: Boolean, modalMode: Boolean): Bundle {
            return bundleOf(
                "initialSetup" to initialSetup,
                "modalMode" to modalMode
            )
        }
    }
}
