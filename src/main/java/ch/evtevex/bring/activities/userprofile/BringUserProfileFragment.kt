/*
 * Shows the user profile as a RecyclerView of menu items and runs Google and Facebook sign-in for
 * it, with BringUserProfilePresenter driving it in MVI style. The presenter reads user actions
 * through the *Intent methods: taps come straight from BringUserProfileAdapter, while sign-in
 * outcomes are pushed into PublishSubjects once onActivityResult decodes a Google result or the
 * Facebook CallbackManager reports one. The presenter answers with BringUserProfileViewState
 * values, and render turns them into progress dialogs, toasts, adapter updates or a jump to
 * another activity. onCreate builds the menu provider and the adapter from the injected fields,
 * and onViewCreated, onStart, render and the sign-in handlers all rely on those being set.
 */
package ch.evtevex.bring.activities.userprofile

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.activities.Henson
import ch.evtevex.bring.activities.invitations.BringInvitationStateActivity
import ch.evtevex.bring.activities.userprofile.BringUserProfileViewState.ErrorInvalidPassword
import ch.evtevex.bring.activities.userprofile.BringUserProfileViewState.ErrorNoNetwork
import ch.evtevex.bring.activities.userprofile.BringUserProfileViewState.Loading
import ch.evtevex.bring.activities.userprofile.BringUserProfileViewState.LoginSuccessfull
import ch.evtevex.bring.activities.userprofile.BringUserProfileViewState.NewUserCreatedNoInvitations
import ch.evtevex.bring.activities.userprofile.BringUserProfileViewState.NewUserCreatedWithInvitations
import ch.evtevex.bring.activities.userprofile.BringUserProfileViewState.StartGoogleSignin
import ch.evtevex.bring.activities.userprofile.BringUserProfileViewState.UserProfileLoaded
import ch.evtevex.bring.base.activities.base.BringMainViewFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showOfflineToast
import ch.evtevex.bring.base.views.showSuccessToast
import ch.evtevex.bring.bundles.BringBundleManager
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.utils.BringDeveloperModeManager

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult

import dagger.Module

import icepick.State

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

class BringUserProfileFragment : BringMviBaseFragment<BringUserProfileView, BringUserProfilePresenter>(),
    BringMainViewFragment, BringUserProfileView {

    companion object {
        /**
         * An empty arguments Bundle is attached so getArguments is non-null even though the screen
         * takes no parameters.
         */
        fun newInstance(): BringUserProfileFragment = BringUserProfileFragment().apply { arguments = Bundle() }
    }

    /**
     * Both are assigned only when onCreate finds an attached activity, and every later use assumes
     * that happened.
     */
    private lateinit var menuItemProvider: UserProfileMenuItemProvider
    private lateinit var bringUserProfileAdapter: BringUserProfileAdapter
    /**
     * Success subjects carry the provider's token string and failure subjects carry a fresh menu
     * list so the presenter can re-render. A PublishSubject only delivers to current subscribers,
     * so a result emitted while the presenter is not subscribed is dropped.
     */
    private val googleSignInSuccessIntent = PublishSubject.create<String>()
    private val googleSignInCanceledOrFailedIntent = PublishSubject.create<List<BringUserProfileMenuItem>>()
    private val facebookSignInSuccessIntent = PublishSubject.create<String>()
    private val facebookSignInCanceledOrFailedIntent = PublishSubject.create<List<BringUserProfileMenuItem>>()
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * onActivityResult checks for this code to pick out the Google sign-in result; every other
     * code goes to callbackManager.
     */
    private val googleSignInRequestCode = 9012
    private var credentialsClient: CredentialsClient? = null
    /**
     * Connects the Facebook callback registered in initSocialSignInMethods with the results that
     * onActivityResult forwards to it.
     */
    private val callbackManager = CallbackManager.Factory.create()

    @JvmField
    @Inject
    var isBundlesKioskEnabled = false

    @JvmField
    @Inject
    var isStatisticsEnabled = false

    @Inject
    lateinit var bringDeveloperModeManager: BringDeveloperModeManager

    @Inject
    lateinit var presenter: BringUserProfilePresenter

    @Inject
    lateinit var userSettings: BringUserSettings

    @Inject
    lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

    @Inject
    lateinit var connectManager: BringConnectManager

    @Inject
    lateinit var bundleManager: BringBundleManager

    @State
    @JvmField
    var rvState: Parcelable? = null

    override val screenTrackingName: String?
        get() = "/UserProfile"

    /**
     * Automatic tracking is off, so the screen is reported only through performScreenTracking in
     * willBeDisplayed.
     */
    override fun performAutomaticScreenTracking(): Boolean = false

    override fun refresh() = Unit

    override fun onBackPressed(): Boolean = false

    /**
     * Runs each time the screen is about to show: it reclaims the toolbar and status bar and
     * reports the screen view.
     */
    override fun willBeDisplayed() {
        updateToolbar()
        performScreenTracking()
    }

    override fun willBeHidden() = Unit

    /**
     * Acts only while userVisibleHint is true, so only the fragment marked visible to the user
     * takes over the action bar. It reads view!!, so it must not run before onCreateView has
     * produced a view.
     */
    private fun updateToolbar() {
        if (userVisibleHint) {
            view!!.findViewById<Toolbar>(R.id.toolbar).apply { title = getString(R.string.BRING_USER_PROFILE_TOOLBAR_USER_PROFILE) }
            bringBaseActivity.setSupportActionBar(view!!.findViewById(R.id.toolbar))

            // Window.statusBarColor exists only from API 21 (Lollipop), so older devices keep
            // their status bar color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity?.window?.statusBarColor = ContextCompat.getColor(requireActivity(), ch.evtevex.bring.base.R.color.bring_black_dark_dark)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Google request is decoded here; Facebook login results reach its callback only
        // through callbackManager in the else branch.
        if (requestCode == googleSignInRequestCode) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            handleGoogleSignInResult(result)
        }else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Save the rv state so it can be restored later
     */
    override fun onPause() {
        super.onPause()
        // Taking the state here, while the view still exists, lets onResume put the list back at
        // the same scroll position.
        rvState = view!!.findViewById<RecyclerView>(R.id.rvUserProfile).layoutManager?.onSaveInstanceState()
    }

    /**
     * Restore the saved rv state
     */
    override fun onResume() {
        super.onResume()
        // On the first resume nothing has been saved yet, so the layout manager keeps its default
        // position.
        if (rvState != null) {
            view!!.findViewById<RecyclerView>(R.id.rvUserProfile).layoutManager?.onRestoreInstanceState(rvState)
        }
    }

    private fun handleGoogleSignInResult(result: GoogleSignInResult) {
        Timber.d("handleSignInResult: %s", result.isSuccess)

        // takeIf gives null for a failed result, and the plain let (not ?.let) still runs with
        // null, so the failure branch handles it. For example, a failed result gives it = null and
        // a success with token "  " fails isNotBlank; both emit the current menu items on the
        // failure subject.
        result.takeIf { result.isSuccess }?.signInAccount.let {
            if (it?.idToken != null && it.idToken?.isNotBlank() == true) {
                googleSignInSuccessIntent.onNext(it.idToken!!)
            } else {
                googleSignInCanceledOrFailedIntent.onNext(menuItemProvider.getMenuItems())
            }
        }
    }

    private fun handleFacebookSigInResult(result: LoginResult) {
        // A missing or expired access token, or a null token string, makes the chain yield null
        // and the elvis branch emits the current menu items as a failure. A valid token emits the
        // token string only.
        result.accessToken?.takeIf { !it.isExpired }?.token?.let {
            facebookSignInSuccessIntent.onNext(it)
        } ?: facebookSignInCanceledOrFailedIntent.onNext(menuItemProvider.getMenuItems())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no attached activity the provider and adapter stay uninitialized, but the social
        // sign-in clients are still set up below.
        activity?.let {
            menuItemProvider = UserProfileMenuItemProvider(
                activity = it,
                bringDeveloperModeManager = bringDeveloperModeManager,
                userSettings = userSettings,
                connectManager = connectManager,
                googleAnalyticsTracker = googleAnalyticsTracker,
                bundleManager = bundleManager,
                isBundlesKioskEnabled = isBundlesKioskEnabled,
                isStatisticsEnabled = isStatisticsEnabled
            )
            bringUserProfileAdapter = BringUserProfileAdapter(this)
            setHasOptionsMenu(false)
        }
        // Runs on every onCreate, so a recreated fragment registers a new Facebook callback on the
        // shared LoginManager.
        initSocialSignInMethods()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return this.setContentViewAndBindViews(inflater, container, R.layout.fragment_bring_user_profile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter built in onCreate and a vertical LinearLayoutManager are attached here;
        // onPause and onResume read this layout manager to save and restore the scroll state.
        view.findViewById<RecyclerView>(R.id.rvUserProfile).adapter = bringUserProfileAdapter
        view.findViewById<RecyclerView>(R.id.rvUserProfile).layoutManager = LinearLayoutManager(context)
    }

    override fun onStart() {
        super.onStart()

        // Both subscriptions are made on every onStart and handed to addDisposable. A user-setup
        // tap opens the setup activity as a modal, non-initial setup.
        addDisposable(
            bringUserProfileAdapter.userSetupIntent.subscribe {
                val bringUserSetupActivityIntent = Henson.with(activity)
                    .gotoBringUserSetupActivity()
                    .initialSetup(false)
                    .modalMode(true)
                    .build()
                startActivity(bringUserSetupActivityIntent)
            }
        )

        addDisposable(
            bringUserProfileAdapter.registerIntent.doOnNext {
                googleAnalyticsTracker.trackEvent("BringMenu", "Register")
            }.subscribe {
                startActivity(Henson.with(context).gotoBringRegistrationActivity().build())
            }
        )

        // Called here as well as in willBeDisplayed, so the toolbar is set once the view is ready
        // on start.
        updateToolbar()

    }

    override fun loadUserProfile(): Observable<List<BringUserProfileMenuItem>> {
        // Observable.just builds the list right away, when loadUserProfile is called, not at
        // subscription, and emits that one snapshot before completing.
        return Observable.just(menuItemProvider.getMenuItems()).doOnComplete {
            Timber.i("loding user profile complete")
        }
    }

    /**
     * Adapter taps are passed to the presenter as is, with no work in the fragment.
     */
    override fun startGoogleSignInIntent(): Observable<Boolean> = bringUserProfileAdapter.googleSignInIntent

    override fun startFacebookSignInIntent(): Observable<Boolean> = bringUserProfileAdapter.facebookSignInIntent

    override fun googleSignInSuccessfulIntent(): Observable<String> = googleSignInSuccessIntent

    override fun googleSignInCanceledOrFailedIntent(): Observable<List<BringUserProfileMenuItem>> = googleSignInCanceledOrFailedIntent

    override fun facebookSignInSuccessfulIntent(): Observable<String> = facebookSignInSuccessIntent

    override fun facebookSignInCanceledOrFailedIntent(): Observable<List<BringUserProfileMenuItem>> = facebookSignInCanceledOrFailedIntent

    /**
     * Returns the injected presenter, so the presenter comes from the object graph and is not
     * built here.
     */
    override fun createPresenter() = presenter

    override fun render(viewState: BringUserProfileViewState) {
        // Loading and StartGoogleSignin show the progress dialog; every other state dismisses it.
        when (viewState) {
            is Loading -> showProgressDialog()
            is UserProfileLoaded -> {
                dismissProgressDialog()
                bringUserProfileAdapter.render(viewState)
            }
            is StartGoogleSignin -> {
                showProgressDialog()
                // The dialog stays up while the Google sign-in activity runs; its result comes
                // back through onActivityResult with googleSignInRequestCode.
                startActivityForResult(googleSignInClient?.signInIntent, googleSignInRequestCode)
            }
            is LoginSuccessfull -> {
                dismissProgressDialog()
                context.showSuccessToast(getString(ch.evtevex.bring.ui.R.string.LOGIN_SUCCESSFULL))
                // CLEAR_TASK together with NEW_TASK empties the back stack, so
                // BringMainViewActivity becomes the new root and Back does not return to the
                // profile.
                Intent(context, BringMainViewActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(this)
                }
            }
            is NewUserCreatedNoInvitations -> {
                dismissProgressDialog()
                context.showSuccessToast(getString(ch.evtevex.bring.ui.R.string.LOGIN_SUCCESSFULL))
                activity?.let {
                    // A newly created user without invitations is sent to the create-list screen
                    // as the new task root, with showBack false and custom transition animations.
                    Henson.with(it).gotoBringCreateListActivity().showBack(false).build().apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(this)
                        it.overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in, ch.evtevex.bring.base.R.anim.anim_out)
                    }
                }
            }
            is NewUserCreatedWithInvitations -> {
                dismissProgressDialog()
                context.showSuccessToast(getString(ch.evtevex.bring.ui.R.string.LOGIN_SUCCESSFULL))
                activity?.let {
                    Intent(it, BringInvitationStateActivity::class.java).apply {
                        // The invitation's fields are passed to BringInvitationStateActivity as
                        // extras under these keys, and that activity also replaces the current
                        // task.
                        with(viewState.bringInvitation) {
                            putExtra("invitationUuid", uuid)
                            putExtra("fromEmail", fromEmail)
                            putExtra("toEmail", toEmail)
                            putExtra("listUuid", bringListUuid)
                            putExtra("listTheme", listTheme)
                            putExtra("listName", listName)
                        }
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(this)
                        it.overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in, ch.evtevex.bring.base.R.anim.anim_out)
                    }
                }
            }
            is ErrorInvalidPassword -> {
                // Each error state signs out of Google and Facebook, so the next attempt starts
                // with no provider account still signed in.
                signoutFromSocialProviders()
                dismissProgressDialog()
                context.showErrorToast(ch.evtevex.bring.ui.R.string.INVALID_PASSWORD)
            }
            is ErrorNoNetwork -> {
                signoutFromSocialProviders()
                dismissProgressDialog()
                context.showOfflineToast()
            }
            else -> {
                dismissProgressDialog()
                signoutFromSocialProviders()
                context.showGenericErrorToast()
            }
        }
    }

    override fun handleNewArguments(args: Bundle?) = Unit

    /**
     * googleSignInClient is null when no context was available in initSocialSignInMethods, and
     * then only Facebook is signed out.
     */
    private fun signoutFromSocialProviders() {
        googleSignInClient?.signOut()
        LoginManager.getInstance().logOut()
    }

    /**
     * Supplies BringUserProfileModule, an empty module whose adapter lists the fragment and
     * presenter as injectable types.
     */
    fun getModulesForScope(): List<Any> = listOf<Any>(BringUserProfileModule())

    @Module
    class BringUserProfileModule

    private fun initSocialSignInMethods() {

        // Asks for the email and an ID token for the web client id in resources; that ID token is
        // what handleGoogleSignInResult sends to the presenter.
        val gso: GoogleSignInOptions = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(getString(R.string.default_web_client_id))
            .build()

        // Without a context both clients stay null, and StartGoogleSignin then reads a null
        // signInIntent through the safe call.
        googleSignInClient = context?.let { GoogleSignIn.getClient(it, gso) }
        credentialsClient = context?.let { Credentials.getClient(it) }

        // Only onSuccess emits an intent, and it asserts the result is non-null; cancel and error
        // are just logged, so the presenter gets no failure intent in those cases.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult?) {
                    handleFacebookSigInResult(result!!)
                }

                override fun onCancel() {
                    Timber.d("User canceled Facebook login")
                }

                override fun onError(error: FacebookException?) {
                    Timber.d(error, "And error ocurred during facebook login")
                }
            }
        )
    }
}
