/*
 * Hosts the connect navigation graph in a NavHostFragment created at startup, and closes at once
 * when the manager reports no partner. The launch intent's "bring_campaign" extra is passed to the
 * graph as its "trackingAction" argument. Back and up presses share one handler that treats the
 * mapping fragment, a remembered start destination or a bare graph as the top. At the top it opens
 * the main view when this is the task root, or else it finishes. A later intent carrying a login
 * token is passed to the login fragment only if that fragment is current.
 */
package ch.evtevex.bring.connect.ui

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.nordaDexMainViewActivityIntent
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.ui.loginbrack.BringConnectLoginBrackFragment
import ch.evtevex.bring.utils.extensions.nullIfBlank
import javax.inject.Inject

class BringConnectNavigationActivity : BringBaseActivity() {

    @Inject
    lateinit var connectManager: BringConnectManager

    @Inject
    lateinit var connectTracking: BringConnectTracking
    private var topDestinationId: Int? = null

    override var screenTrackingName: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (connectManager.partnerConfig == BringConnectPartner.NO_PARTNER) {
            finish()
            return
        }
        setContentView(R.layout.activity_connect_navigation)


        val navArgs = Bundle().apply {
            putString("trackingAction", intent.extras?.getString("bring_campaign").nullIfBlank())
        }

        val navHostFragment = NavHostFragment.create(R.navigation.nav_bring_connect, navArgs)
        supportFragmentManager.beginTransaction().replace(R.id.navHostFragment, navHostFragment).apply {
            setPrimaryNavigationFragment(navHostFragment)
            // Runs after the transaction is applied, when the nav controller can report its
            // current destination. That destination is remembered as an extra top only if the
            // launch intent has a "topDestination" extra.
            runOnCommit {
                if (intent.hasExtra("topDestination")) {
                    topDestinationId = navController.currentDestination?.id
                }
            }
        }.commit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.hasExtra("brackLoginToken")) {
            // A missing token string becomes empty, and the token is dropped unless the login
            // fragment is the one showing.
            val loginToken = intent.getStringExtra("brackLoginToken").orEmpty()
            val navHost = supportFragmentManager
            val navigationFragment = navHost.getCurrentNavigationFragment(R.id.navHostFragment)
            if (navigationFragment is BringConnectLoginBrackFragment) {
                navigationFragment.updateWithToken(loginToken)
            }
        }
    }

    override fun onBackPressed() {
        handleUpAndBackNavigation(onFail = {
            super.onBackPressed()
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        return handleUpAndBackNavigation(onFail = {
            navController.navigateUp()
        })
    }

    private fun handleUpAndBackNavigation(onFail: () -> Unit): Boolean {
        val currentDestination = navController.currentDestination
        val currentDestinationId = currentDestination?.id
        val isTopDestination = (currentDestinationId == R.id.bringConnectMappingFragment)
                || currentDestinationId == topDestinationId
                || currentDestination is NavGraph

        // At the top of a root task the main view is started so the task is not left empty, and
        // this activity is not finished in that branch.
        if (isTaskRoot && isTopDestination) {
            startActivity(nordaDexMainViewActivityIntent())
        } else if (isTopDestination) {
            finish()
        } else {
            onFail.invoke()
        }
        // Always true, so up presses count as handled even when navigateUp itself returns false.
        return true
    }

    private val navController: NavController
        get() = Navigation.findNavController(findViewById(R.id.navHostFragment))

    companion object
}
