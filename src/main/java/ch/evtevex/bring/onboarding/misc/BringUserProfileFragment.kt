/*
 * Lets the user edit their name, email and profile picture, prefilled from the local user store,
 * and hands the save to the presenter. onCreate registers the result launcher, which decodes a
 * cropped image into userProfilePicture. onViewCreated applies insets, fills the fields and loads
 * the stored photo with Picasso. onStart wires the photo-picking and save clicks, and the
 * presenter answers through render, which shows an error toast or navigates away. The launcher
 * must be assigned in onCreate before cameraPermissionRequest is first read, because that lazy
 * value captures it.
 */
package ch.evtevex.bring.onboarding.misc

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMvpBaseFragment
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.bring.base.helpers.BringCameraGalleryManager
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.onboarding.databinding.FragmentUserSetupBinding
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingViewEventType
import ch.evtevex.bring.utils.extensions.closeQuitely
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.WindowInsetApplier
import ch.evtevex.common.presentation.WindowInsetApplierInsetsListener
import ch.evtevex.common.presentation.getDefaultToolbarHeight
import com.jakewharton.rxbinding4.view.clicks
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import permissions.dispatcher.ktx.PermissionsRequester
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class BringUserProfileFragment : BringMvpBaseFragment<BringUserProfileView, BringUserProfilePresenter>(),
    BringUserProfileView {

    @Inject
    lateinit var localUserStore: BringLocalUserStore

    @Inject
    lateinit var onboardingTracker: BringOnboardingTracker

    @Inject
    lateinit var cameraGalleryManager: BringCameraGalleryManager

    @Inject
    lateinit var picasso: Picasso

    /**
     * Assigned in onCreate and shared by choosePhoto and the camera permission request, so the
     * same callback handles both camera and gallery results.
     */
    private lateinit var pictureSelctionResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Lazy so it is only built on the first click, after onCreate has assigned the launcher;
     * reading it earlier would throw because the lateinit is unset.
     */
    private val cameraPermissionRequest: PermissionsRequester by lazy {
        cameraGalleryManager.getCameraPermissionRequest(this, pictureSelctionResultLauncher)
    }

    /**
     * Empty until a picked image decodes; each successful pick replaces it, and a decode that
     * yields null sets it back to empty. It is passed as is to updateUser on save.
     */
    private var userProfilePicture: Optional<Bitmap> = Optional.empty<Bitmap>()

    private val navigator: BringOnBoardingNavigator by lazy { BringOnBoardingNavigator(bringBaseActivity) }
    private val binding by viewBinding(FragmentUserSetupBinding::bind)

    private val args: BringUserProfileFragmentArgs by navArgs()

    override val screenTrackingName = "/UserSetupView"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the activity result API needs registration before the
        // fragment is started.
        pictureSelctionResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
                val resultUri = result.data?.getParcelableExtra<Uri>("IMAGE_CROPPED_URI")
                if (resultUri == null) {
                    Timber.e("no cropped Uri received")
                    return@registerForActivityResult
                }
                // Declared outside the try so the finally block can close it; it stays null if the
                // fragment is detached or opening fails.
                var inputStream: InputStream? = null
                try {
                    // With no activity attached nothing is decoded and the current picture is
                    // kept.
                    activity?.let { fragmentActivity ->
                        inputStream = fragmentActivity.contentResolver.openInputStream(resultUri)
                        userProfilePicture = Optional.ofNullable(BitmapFactory.decodeStream(inputStream))
                        if (userProfilePicture.isPresent) {
                            Timber.d("userProfilePicture width: ${userProfilePicture.get().width} height: ${userProfilePicture.get().height}")
                            binding.clProfilePicture.ivProfile.setImageBitmap(userProfilePicture.get())
                        } else {
                            Timber.w("got null userProfilePicture from $resultUri")
                        }
                    }
                } catch (e: FileNotFoundException) {
                    // openInputStream throws this when the Uri cannot be opened; it is only logged
                    // and the previous picture is kept.
                    Timber.i("could not find picture taken from the camera or gallery (maybe user cancelled) $resultUri")
                } finally {
                    // Runs on every path, including after a decode failure, so the stream is
                    // released.
                    closeQuitely(inputStream)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_user_setup, container, false)
    }

    override fun onDestroyView() {
        // Cancelled before super.onDestroyView while the view still exists, so the load callback
        // stops firing for a view that is going away. The view binding delegate has already let go
        // of its binding here (the view lifecycle ends first), so the view is bound afresh.
        picasso.cancelRequest(FragmentUserSetupBinding.bind(requireView()).clProfilePicture.ivProfile)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved after the view is destroyed, while the fragment is on the back stack,
        // and the binding is unusable then. Only the two texts are saved; a chosen bitmap is not.
        if (view != null) {
            Timber.i("saving fragment state")
            outState.putString(STATE_USERNAME, binding.etUsername.text.toString())
            outState.putString(STATE_EMAIL, binding.etEmail.text.toString())
        }
    }

    override fun onStart() {
        super.onStart()

        // Set an OnClickListener on the ProfileImageView and its Camera Button
        // Both click streams are merged, so although there are two Click Listeners,
        // we have only one Observable.
        addDisposable(
            Observable
                .merge(
                    binding.clProfilePicture.ivProfile.clicks(),
                    binding.clProfilePicture.btCamera.clicks()
                )
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Skips the picker when the fragment is no longer attached by the time the
                    // debounced click arrives.
                    context?.let {
                        cameraGalleryManager.choosePhoto(
                            requireActivity(),
                            R.string.READY_PICTURE,
                            cameraPermissionRequest,
                            pictureSelctionResultLauncher
                        )
                    }
                })

        // Saves Username and Email, and Profile Picture, on Click on "Save"
        // Within flatMapSingle() the click listener keeps running while each save runs as its own Single
        val disposable = binding.btnSaveUserProfile.clicks()
            .flatMapSingle {
                // Trims every character up to and including space at both ends, so "  Ann \n"
                // becomes "Ann". The fields are read at click time, so the latest text is sent.
                val username = binding.etUsername.text.toString().trim { it <= ' ' }
                val email = binding.etEmail.text.toString().trim { it <= ' ' }
                // The progress dialog opens when the save subscribes and closes on either success
                // or error, because doOnEvent fires for both outcomes.
                presenterImpl.updateUser(username, email, userProfilePicture)
                    .doOnSubscribe { showProgressDialog() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEvent { _, _ -> dismissProgressDialog() }
            }
            .subscribe()
        addDisposable(disposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the root for system bars on both sides, adds the toolbar height on top and adds
        // keyboard padding while the keyboard is shown, so the fields stay reachable.
        val insetApplier = WindowInsetApplier(binding.clUserSetup).apply {
            applyMode = InsetApplyMode.BOTH
            addImePaddingIfVisible = true
            additionalTop = requireActivity().getDefaultToolbarHeight()
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.clUserSetup, WindowInsetApplierInsetsListener(insetApplier))
        // Asks for an insets pass now so the listener runs for the current window rather than
        // waiting for the next change.
        ViewCompat.requestApplyInsets(binding.clUserSetup)

        // importantForAutofill only exists from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.etUsername.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            binding.etEmail.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }

        // Prefills from the stored user. Without one the screen cannot work, so the failure is
        // reported, a generic error is shown and the user is sent to the main view.
        localUserStore.me?.let { me ->
            binding.etUsername.setText(me.name)
            binding.etEmail.setText(me.email)

            // No stored photo path means no picture, so the camera placeholder is shown instead.
            if (me.photoPath == null) {
                binding.clProfilePicture.ivProfile.setImageResource(R.drawable.ic_camera_big)
            } else {
                picasso
                    .load(me)
                    .into(
                        binding.clProfilePicture.ivProfile,
                        object : Callback {
                            // Loading can finish after the view is destroyed, hence the view check
                            // before showing the image and the camera button.
                            override fun onSuccess() {
                                if (this@BringUserProfileFragment.view != null) {
                                    binding.clProfilePicture.ivProfile.visibility = View.VISIBLE
                                    binding.clProfilePicture.btCamera.visibility = View.VISIBLE
                                } else {
                                    binding.clProfilePicture.ivProfile.setImageResource(R.drawable.ic_camera_big)
                                }
                            }

                            // A failed load falls back to the same placeholder used when there is
                            // no photo.
                            override fun onError(e: Exception) {
                                binding.clProfilePicture.ivProfile.setImageResource(R.drawable.ic_camera_big)
                            }
                        }
                    )
            }
        } ?: run {
            crashReporting.logAndReport(
                IllegalStateException("bringLocalUserStore.getMe() returned null"),
                "setupWidgetsWithData with null user"
            )
            showToastDialog(ToastDialogType.GENERIC_ERROR)
            navigator.goToMainViewActivity()
        }

        // The profile view is tracked only while onboarding is still incomplete.
        if (onboardingTracker.isOnboardingIncomplete) {
            onboardingTracker.trackView(BringOnboardingViewEventType.PROFILE)
        }

        // Runs after the prefill from the store, so text typed before a recreation overrides the
        // stored name and email.
        savedInstanceState?.let {
            Timber.i("restoring fragment state")
            if (it.containsKey(STATE_USERNAME)) {
                binding.etUsername.setText(it.getString(STATE_USERNAME))
            }
            if (it.containsKey(STATE_EMAIL)) {
                binding.etEmail.setText(it.getString(STATE_EMAIL))
            }
        }
    }

    /**
     * Called by the presenter with the outcome of updateUser.
     */
    override fun render(viewState: BringUserProfileViewState) {
        when (viewState) {
            is BringUserProfileViewState.ErrorState ->
                viewState.message?.let {
                    // A message, when present, is shown together with the toast type; otherwise
                    // only the type's default toast is shown.
                    showToastDialog(viewState.toastType, it)
                } ?: showToastDialog(viewState.toastType)

            BringUserProfileViewState.SuccessState ->
                if (args.initialSetup) {
                    navigator.goToMainViewActivity()
                } else {
                    activity?.onBackPressed()
                }
        }
    }

    companion object {
        /**
         * Bundle keys used by onSaveInstanceState and read back in onViewCreated.
         */
        private const val STATE_USERNAME = "STATE_USERNAME"
        private const val STATE_EMAIL = "STATE_EMAIL"
    }
}
