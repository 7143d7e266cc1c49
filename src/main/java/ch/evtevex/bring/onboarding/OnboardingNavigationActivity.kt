/*
 * Hosts the onboarding navigation graph and picks the screen it opens on from the launching
 * intent. The companion's launch helpers put extras and a start view into an intent. onCreate
 * reads them, inflates the graph with invitationLinkUuid and needsToCreateList as arguments, and
 * resolves a StartView. It then sets up the toolbar's up behaviour and, on a fresh launch only,
 * navigates to the matching screen. getFragmentIdsWithoutUpNavigation builds the set of top-level
 * destinations, and onBackPressed uses the same set to ignore back presses on those screens unless
 * the activity is dismissable. The graph's start destination id is written to the saved state and
 * read back in onCreate.
 */
package ch.evtevex.bring.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.TaskStackBuilder
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import ch.evtevex.bring.R
import ch.evtevex.bring.lib.model.UserExistenceResult
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.presentation.applySystemInset
import javax.inject.Inject

class OnboardingNavigationActivity : BringBaseActivity(), NavigationActivity {

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    override lateinit var navController: NavHostController

    /**
     * Set once in onCreate and read again by onBackPressed to rebuild the top-level destination
     * set.
     */
    private lateinit var startView: StartView
    private var invitationLinkUuid: String? = null

    @Inject
    lateinit var userBehaviourTracker: BringUserBehaviourTracking
    /**
     * Overwritten from the NEEDS_TO_CREATE_LIST extra, which defaults to true when absent; passed
     * into the graph arguments and into every direction onCreate navigates with.
     */
    private var needsToCreateList = true
    /**
     * When true, no screen blocks back presses and the start view's fragment does not count as top
     * level; it comes from the dismissable extra, false when absent.
     */
    private var dismissable: Boolean = false

    override val screenTrackingName: String?
        get() = null

    /**
     * Example: dismissable with a start view whose fragmentId is userProfileFragment gives
     * welcome, receiveEmailInvitation and onboardingTasks, so the profile screen gets an up arrow.
     * When not dismissable, sign-in or sign-up views keep the default set, and other views add
     * their own fragment id. Adding an id already in the set changes nothing. The trailing toSet
     * applies to the result of either branch.
     */
    fun getFragmentIdsWithoutUpNavigation(startView: StartView) = if (dismissable) {
        defaultFragmentsWithNoUpNavigation - startView.fragmentId
    } else {
        when {
            startView.isSigninSignupView -> defaultFragmentsWithNoUpNavigation
            else -> defaultFragmentsWithNoUpNavigation + startView.fragmentId
        }
    }
        .toSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the same enter and exit animations that the launch helpers pass in their
        // ActivityOptions.
        overridePendingTransition(R.anim.anim_in, R.anim.anim_out)

        setContentView(R.layout.activity_registration)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.applySystemInset(this)

        invitationLinkUuid = intent.getStringExtra("invitation_uuid")
        needsToCreateList = intent.getBooleanExtra("NEEDS_TO_CREATE_LIST", true)
        dismissable = intent.getBooleanExtra("dismissable", false)

        // Throws ClassCastException if the layout's nav_host_fragment is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController as NavHostController
        val navGraph = navController.navInflater.inflate(R.navigation.onboarding_nav_graph)

        // Graph-level arguments, so the start destination receives the invitation id and the list
        // flag even when onCreate does not navigate anywhere.
        val navGraphArgs = Bundle().apply {
            putString("invitationLinkUuid", invitationLinkUuid)
            putBoolean("needsToCreateList", needsToCreateList)
        }
        navController.setGraph(navGraph, navGraphArgs)

        // Restore the start destination that was saved in onSaveInstanceState
        if (savedInstanceState != null && savedInstanceState.getInt("intent_extra_start_view") != 0) {
            navGraph.setStartDestination(savedInstanceState.getInt("intent_extra_start_view"))
        }

        this.navController = navController
        // The deep link URI is matched by substring in this order. A URI containing both
        // registration and usersetup therefore opens EmailView, and a missing or unmatched URI
        // opens WelcomeView.
        this.startView = if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            val deepLinkUri = intent.getStringExtra("deep_link_uri")
            when {
                deepLinkUri == null -> StartView.WelcomeView
                deepLinkUri.contains("registration") -> StartView.EmailView
                deepLinkUri.contains("usersetup") -> StartView.UserProfileSetup
                else -> StartView.WelcomeView
            }
        } else {
            val startViewName = intent.getStringExtra("intent_extra_start_view")
            if (startViewName == null) {
                StartView.WelcomeView
            } else {
                // valueOf throws IllegalArgumentException for a name that is no StartView
                // constant; that case falls back to WelcomeView instead of crashing.
                try {
                    StartView.valueOf(startViewName)
                } catch (e: IllegalArgumentException) {
                    StartView.WelcomeView
                }
            }
        }

        val startViewForAppBarConfiguration = startView
        val startView = startView

        val topLevelDestinations: Set<Int> = getFragmentIdsWithoutUpNavigation(startViewForAppBarConfiguration)
        // When navigateUp has nowhere left to go, this listener runs the activity's own back
        // handling and reports the event as handled.
        val mAppBarConfiguration = AppBarConfiguration(HashSet(topLevelDestinations)) {
            onBackPressed()
            true
        }
        setDefaultToolbar()
        val toolbarForNavController = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar and the action bar are bound to the same configuration, so both hide the up
        // arrow on the same top-level destinations.
        toolbarForNavController.setupWithNavController(navController, mAppBarConfiguration)
        setupActionBarWithNavController(
            navController,
            mAppBarConfiguration
        )

        // Skipped on recreation, where the navigation state is restored instead, so screens are
        // not pushed a second time.
        if (savedInstanceState == null) {
            when (startView) {
                // The graph's own start destination is already shown, so nothing is pushed.
                StartView.WelcomeView -> {}
                StartView.EmailView ->
                    navController.navigate(
                        OnboardingNavGraphDirections.EmailScreen(
                            email = intent.getStringExtra("intent_extra_email"),
                            invitationLinkUuid = invitationLinkUuid,
                            needsToCreateList = needsToCreateList
                        )
                    )
                // Pushes the e-mail screen first and then the password screen, so back from the
                // password screen returns to e-mail entry. An intent without intent_extra_email is
                // rejected with an exception.
                StartView.PasswordView -> {
                    val intent = intent
                    val email = intent?.getStringExtra("intent_extra_email")
                    if (null != email) {
                        navController.navigate(
                            OnboardingNavGraphDirections.EmailScreen(
                                email = email,
                                invitationLinkUuid = invitationLinkUuid,
                                needsToCreateList = needsToCreateList
                            )
                        )
                        navController.navigate(
                            OnboardingNavGraphDirections.PasswordScreen(
                                email = email,
                                invitationLinkUuid = invitationLinkUuid,
                                needsToCreateList = needsToCreateList
                            )
                        )
                    } else {
                        throw IllegalArgumentException("No email provided for PasswordView")
                    }
                }
                StartView.UserProfileSetup -> {
                    val userProfileStartDestination = startView.fragmentId
                    // Defaults to false when the initialSetup extra is missing.
                    val intentExtra = intent?.getBooleanExtra("initialSetup", false) ?: false
                    val userProfileArgs = OnboardingNavGraphDirections.UserProfileScreen(intentExtra)
                    // Makes the profile fragment the graph's root; its action pops the welcome
                    // screen, so that is not underneath it.
                    navGraph.setStartDestination(userProfileStartDestination)
                    navController.navigate(userProfileArgs)
                }
                // Reads the extras that goToEmailInvitationView writes, under the same keys,
                // including pubicUserUuid. listUuid is required and throws if absent; the other
                // values are passed on even when null.
                StartView.EmailInvitation -> {
                    val receiveInvitationDestination = startView.fragmentId
                    val receiveInvitationNavGraphDirections = intent.getStringExtra("listUuid")
                        ?: throw IllegalArgumentException("No list uuid provided in invitation")
                    val invitationUuid = intent.getStringExtra("invitationUuid")
                    val listName = intent.getStringExtra("listName")
                    val fromEmail = intent.getStringExtra("fromEmail")
                    val toEmail = intent.getStringExtra("toEmail")
                    val publicUserUuid = intent.getStringExtra("pubicUserUuid")
                    val userName = intent.getStringExtra("userName")
                    val listTheme = intent.getStringExtra("listTheme")
                    val receiveInviationGraphArgs = OnboardingNavGraphDirections.ReceiveEmailInvitation(
                        receiveInvitationNavGraphDirections,
                        invitationUuid,
                        listName,
                        fromEmail,
                        toEmail,
                        publicUserUuid,
                        false,
                        userName,
                        listTheme
                    )
                    // Makes the invitation fragment the graph's start destination before
                    // navigating to it.
                    navGraph.setStartDestination(receiveInvitationDestination)
                    navController.navigate(receiveInviationGraphArgs)
                }
            }
        }
    }

    /**
     * Back always proceeds on the welcome screen or when dismissable. Otherwise it proceeds only
     * off the top-level set. Example: not dismissable and on onboardingTasksFragment, a back press
     * does nothing. A null current destination is not in the set, so back proceeds.
     */
    override fun onBackPressed() {
        val topLevelDestinations: Set<Int> = getFragmentIdsWithoutUpNavigation(startView)
        if (navController.currentDestination?.id == R.id.welcomeFragment) {
            super.onBackPressed()
            return
        }
        if (dismissable) {
            super.onBackPressed()
        } else if (!topLevelDestinations.contains(navController.currentDestination?.id)) {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the start destination id, including any id changed by setStartDestination in
        // onCreate, under the key that onCreate checks on restore.
        outState.putInt("intent_extra_start_view", navController.graph.startDestinationId)
    }

    /**
     * Two entry points for deep links. Neither sets extras, so onCreate sees no deep link flag and
     * no start view name and opens WelcomeView.
     */
    object DeeplinkIntents {

        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            // Returns a TaskStackBuilder from the shared deeplink helper rather than a single
            // intent.
            return buildTaskStackForDeeplink(context, OnboardingNavigationActivity::class.java)
        }

        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent {
            return Intent(context, OnboardingNavigationActivity::class.java)
        }
    }

    companion object {
        /**
         * Getter builds a new set on every access; these destinations have no up arrow unless
         * removed by the dismissable rule.
         */
        private val defaultFragmentsWithNoUpNavigation: Set<Int>
            get() = setOf(
                R.id.welcomeFragment,
                R.id.receiveEmailInvitationFragment,
                R.id.userProfileFragment,
                R.id.onboardingTasksFragment,
            )

        /**
         * Opens the received-invitation screen as the graph's root, carrying every invitation
         * field as a separate string extra. FLAG_ACTIVITY_CLEAR_TOP clears activities above an
         * existing instance of this activity in the task.
         */
        fun goToEmailInvitationView(context: Context, invitation: BringInvitation) {
            val loginActivityIntent = Intent(context, OnboardingNavigationActivity::class.java)
            loginActivityIntent.putExtra("invitationUuid", invitation.uuid)
            loginActivityIntent.putExtra("fromEmail", invitation.fromEmail)
            loginActivityIntent.putExtra("toEmail", invitation.toEmail)
            loginActivityIntent.putExtra("listUuid", invitation.bringListUuid)
            loginActivityIntent.putExtra("listTheme", invitation.listTheme)
            loginActivityIntent.putExtra("listName", invitation.listName)
            loginActivityIntent.putExtra("userName", invitation.userName)
            loginActivityIntent.putExtra("pubicUserUuid", invitation.pubicUserUuid)
            loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Marks the intent so that onCreate resolves the StartView to EmailInvitation.
            StartView.addOnboardingStartViewToIntent(loginActivityIntent, StartView.EmailInvitation)

            val openLoginActivityOptions = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.anim_in, R.anim.anim_out)
            context.startActivity(loginActivityIntent, openLoginActivityOptions.toBundle())
        }

        /**
         * Opens the sign-in flow for [email]: the password screen when the account exists (onCreate
         * stacks the e-mail screen beneath it), otherwise the e-mail screen with the address filled in.
         */
        fun goToOnboardingWithEmail(context: Context, email: String, userExistenceResult: UserExistenceResult) {
            val intent = Intent(context, OnboardingNavigationActivity::class.java)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("intent_extra_email", email)
                    // Any result other than ExistingUser, not just a confirmed new user, leads to
                    // the e-mail screen.
                    if (userExistenceResult is UserExistenceResult.ExistingUser) {
                        StartView.addOnboardingStartViewToIntent(this, StartView.PasswordView)
                    } else {
                        StartView.addOnboardingStartViewToIntent(this, StartView.EmailView)
                    }
                }

            val openLoginActivityOptions = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.anim_in, R.anim.anim_out)
            context.startActivity(intent, openLoginActivityOptions.toBundle())
        }

        /**
         * dismissable feeds the top-level set and the back handling; initialSetup is handed to the
         * profile screen's direction.
         */
        fun goToUserProfileScreen(context: Context, initialSetup: Boolean, dismissable: Boolean) {
            val intent = Intent(context, OnboardingNavigationActivity::class.java)
                .apply {
                    putExtra("dismissable", dismissable)
                    putExtra("initialSetup", initialSetup)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    StartView.addOnboardingStartViewToIntent(this, StartView.UserProfileSetup)
                }

            val openLoginActivityOptions = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.anim_in, R.anim.anim_out)
            context.startActivity(intent, openLoginActivityOptions.toBundle())
        }
    }
}
